/*
 * Stores values by long key in immutable nodes, with the one EMPTY sentinel at every leaf. get and
 * plus follow the same path by key comparison. plus rebuilds only the nodes on that path and
 * returns the very same object when nothing changed, which callers can test with ==.
 */
package app.persistent;

/**
 * A persistent binary search tree keyed by long. plus returns a new tree that shares every node it
 * did not have to change; the tree it was called on stays as it was.
 */
public final class IntTree<V> {
    /**
     * Raw, and shared by every V. Its key, value and children are never read, because get and plus
     * test isEmpty first.
     */
    public static final IntTree EMPTY = new IntTree<>(0L, null, null, null);

    private final long key;
    private final V value;
    private final IntTree<V> left;
    private final IntTree<V> right;

    private IntTree(long key, V value, IntTree<V> left, IntTree<V> right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
    }

    private boolean isEmpty() {
        // Emptiness is decided by identity rather than by key, so a real node with key 0 is never
        // taken for EMPTY.
        return this == EMPTY;
    }

    /** The value stored under key, or null. */
    public V get(long key) {
        if (isEmpty()) return null;
        if (key < this.key) return left.get(key);
        if (key > this.key) return right.get(key);
        // Also null for a key stored with a null value.
        return value;
    }

    /** A tree that maps key to value; this tree itself when it already holds exactly that value. */
    @SuppressWarnings("unchecked")
    public IntTree<V> plus(long key, V value) {
        // The cast is unchecked because EMPTY is raw; EMPTY carries no value of any V.
        if (isEmpty()) return new IntTree<>(key, value, (IntTree<V>) EMPTY, (IntTree<V>) EMPTY);
        if (key < this.key) {
            IntTree<V> newLeft = left.plus(key, value);
            // For example, with root 5 and left child 3, plus(7, v) makes two new nodes (5 and 7)
            // and reuses node 3 as it is.
            return newLeft == left ? this : new IntTree<>(this.key, this.value, newLeft, right);
        }
        if (key > this.key) {
            IntTree<V> newRight = right.plus(key, value);
            return newRight == right ? this : new IntTree<>(this.key, this.value, left, newRight);
        }
        // Values are compared by reference, so an equal but distinct value object still produces a
        // new node.
        return value == this.value ? this : new IntTree<>(key, value, left, right);
    }
}
