/*
 * Immutable singly linked list. Each node holds a head, a tail and the count from itself to the
 * end, and the list ends at an empty node of size 0. Removal rebuilds only the nodes in front of
 * the removed element and shares the rest.
 */
package app.persistent;

import java.util.Iterator;

public final class PersistentList<E> implements Iterable<E> {

	public static final PersistentList<Object> EMPTY = new PersistentList<>();


	public final int size;
	public final E head;
	public final PersistentList<E> tail;


	public PersistentList() {
		size = 0;
		head = null;
		tail = null;
	}


	/**
	 * Index 0 returns this node. Each further step recurses into the tail, so recursion depth
	 * grows with the index.
	 */
	public final PersistentList<E> nodeAt(final int index) {
		if (index < 0 || index > size)
			throw new IndexOutOfBoundsException();
		return (index == 0) ? this : tail.nodeAt(index - 1);
	}


	public final PersistentList<E> without(final Object e) {
		if (size == 0) return this;
		final E h = this.head;
		// Only the first equal element is removed.
		if (h.equals(e)) return this.tail;
		final PersistentList<E> t1 = this.tail.without(e);
		final PersistentList<E> t0 = this.tail;
		// If nothing was removed further down, this node is returned unchanged and nothing is
		// allocated. For example, [a,b,c] without b gives a new a node over the shared c node.
		return (t1 == t0) ? this : new PersistentList<>(h, t1);
	}

	@Override public final Iterator<E> iterator() {return new PersistentListIterator<>(nodeAt(0));}

	public static final class PersistentListIterator<E> implements Iterator<E> {
		public PersistentList<E> node;

		public PersistentListIterator(final PersistentList<E> node) {this.node = node;}

		/**
		 * Iteration ends at a node of size 0, the empty end marker.
		 */
		@Override public final boolean hasNext() {return this.node.size > 0;}

		@Override public final E next() {
			final PersistentList<E> node = this.node;
			final E $ = node.head;
			this.node = node.tail;
			return $;
		}

		@Override public final void remove() {throw new UnsupportedOperationException();}
	}

	public PersistentList(final E head, final PersistentList<E> tail) {
		this.head = head;
		this.tail = tail;
		// Size is derived from the tail, so the tail must be a non-null list, such as EMPTY.
		this.size = tail.size + 1;
	}
}
