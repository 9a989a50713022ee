/*
 * Callback that passes non-null tags to avatarLoader.showImageViewer and does nothing when tags is
 * null.
 */
package app.ui.holder

class SelectedTagsAction(val tags: List<String>?, val viewHolder: ChatViewHolder) :
    () -> Unit {
    override fun invoke() {
        tags?.let { viewHolder.avatarLoader.showImageViewer(it) }
    }
}
