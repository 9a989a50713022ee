package app.ui.holder

import app.feed.ThreadCategory

/**
 * Invokes the configured click callback for a category holder.
 */
class ItemClickInvoker(
    private val holder: CategoryViewHolder,
    private val item: ThreadCategory
) : () -> Unit {

    override fun invoke() {
        // Does nothing when no click callback has been set on the holder.
        holder.onItemClick?.invoke(item)
    }
}
