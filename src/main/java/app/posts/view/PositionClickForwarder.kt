/*
 * Forwards a tapped position to the adapter's itemClickListener, doing nothing when unset.
 */
package app.posts.view

class PositionClickForwarder(
    private val adapter: ImageListAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.itemClickListener?.invoke(position)
    }
}
