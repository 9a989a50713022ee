/*
 * Key-value pair stored in the persistent hash map's buckets. Equality compares both key and
 * value.
 */
package app.persistent;

import java.io.Serializable;

public final class MapEntry<K, V> implements Serializable {
	public final K key;
	public final V value;

	public MapEntry(final String key, final Object value) {
		this.key = (K) key;
		this.value = (V) value;
	}

	@Override public final boolean equals(final Object o) {
		if (!(o instanceof MapEntry)) {
			return false;
		}
		MapEntry<K,V> e = (MapEntry)o;
		Object k1 = this.key;
		Object k2 = e.key;
		// A null key or value matches only null. Two entries are equal only when both their keys
		// and their values match.
		if (k1 == null ? k2 == null : k1.equals(k2)) {
			Object v1 = this.value;
			Object v2 = e.value;
			return v1 == null ? v2 == null : v1.equals(v2);
		}
		return false;
	}

	@Override public final int hashCode() {
		final K k = this.key;
		final V v = this.value;
		final int kHash = (k == null) ? 0 : k.hashCode();
		final int vHash = (v == null) ? 0 : v.hashCode();
		// XORs the two hashes, with null counted as 0, so equal entries hash alike. Swapping a key
		// and value gives the same hash.
		return kHash ^ vHash;
	}

	@Override public final String toString() {
		return key + "=" + value;
	}
}
