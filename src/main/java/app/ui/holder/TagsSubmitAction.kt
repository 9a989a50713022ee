/*
 * Sends the tag list to the holder listener's showImageViewer.
 */
package app.ui.holder

class TagsSubmitAction(
    private val holder: ReceivedChatViewHolder,
    private val tags: List<String>?
) : () -> Unit {
    override fun invoke() {
        holder.listener.showImageViewer(tags!!)
    }
}
