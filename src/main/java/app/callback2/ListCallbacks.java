/*
 * Declares handlers for adding, removing, refreshing and expanding items in a list.
 */
package app.callback2;

public interface ListCallbacks {
    void onAdd();
    void onRemove();
    void onRefresh();
    void onExpand();
}
