/*
 * Holds the root of an IntTree. EMPTY wraps IntTree.EMPTY, so an empty map and an empty tree share
 * one sentinel.
 */
package app.persistent;

/**
 * A persistent map from int keys to values, backed by an IntTree.
 */
public final class IntTreeMap<V> {
    @SuppressWarnings("unchecked")
    public static final IntTreeMap EMPTY = new IntTreeMap<>(IntTree.EMPTY);

    public final IntTree<V> tree;

    public IntTreeMap(IntTree<V> tree) {
        this.tree = tree;
    }
}
