/*
 * Immutable hash map. Entries are grouped into buckets by key hash, and each bucket is a
 * persistent list held in an int-keyed tree. put returns a new map and leaves this one unchanged.
 */
package app.persistent;

import java.util.NoSuchElementException;


public final class PersistentHashMap<K, V> {

	public static final PersistentHashMap<Object, Object> EMPTY =
			new PersistentHashMap<>(IntTreeMap.EMPTY, 0);

	public final IntTreeMap<PersistentList<MapEntry<K, V>>> root;
	/**
	 * Total number of entries across all buckets.
	 */
	public final int size;


	public PersistentHashMap(final IntTreeMap<PersistentList<MapEntry<K, V>>> root, final int size) {
		this.root = root;
		this.size = size;
	}

	
	/**
	 * Finds the bucket for k's hash, drops any entry with an equal key, prepends the new entry and
	 * stores the bucket back. k must not be null, since k.hashCode() is called first.
	 */
	public final PersistentHashMap put(final String k, final Object v) {
		final int kHash = k.hashCode();

		final IntTreeMap newRoot;
		PersistentList list0;

		final IntTreeMap<PersistentList<MapEntry<K, V>>> root = this.root;

		final PersistentList<MapEntry<K, V>> listn = root.tree.get(kHash);
		final PersistentList list1;

		if (listn != null) list0 = listn;
		else list0 = PersistentList.EMPTY;
		final int listnSize = list0.size;

		int index = 0;
		// Walks the bucket until it reaches the empty end node or an entry with an equal key.
		// index ends as the position of that entry, or -1 if none matched.
		for (PersistentList n = list0; ; n = n.tail, ++index) {
			if (n == null || n.size <= 0) {index = -1; break;}
			if (((MapEntry) n.head).key.equals(k)) break;
		}

		if (index != -1) {
			if (index < 0 || index > list0.size)
				throw new IndexOutOfBoundsException();
			final Object found;
			try {
				found = list0.nodeAt(index).head;
			} catch (NoSuchElementException e) {
				throw new IndexOutOfBoundsException("Index: " + index);
			}
			// Removes the old entry for k. Nodes after it are shared with the original bucket.
			list0 = list0.without(found);
		}

		{
			final MapEntry mapping = new MapEntry<>(k, v);
			list1 = new PersistentList<>(mapping, list0);
		}

		long c0 = k.hashCode();
		final IntTree rootA = root.tree;
		final IntTree rootB = rootA.plus(c0, list1);

		// If plus returns the same tree, the existing wrapper is reused.
		if (rootB != rootA) newRoot = new IntTreeMap<>(rootB);
		else newRoot = root;

		// Size moves by the bucket's growth. Replacing a key in a two-entry bucket gives 2-2+2, so
		// size is unchanged. A new key in an empty bucket goes from 0 to 1, so size grows by one.
		final int newSize = this.size - listnSize + list1.size;
		return new PersistentHashMap<>(newRoot, newSize);
	}


}
