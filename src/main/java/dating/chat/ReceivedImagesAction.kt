package dating.chat

/**
 * Image click handler that passes its image list to the holder's listener and skips a null list.
 */
class ReceivedImagesAction(
    val images: List<String>?,
    val holder: ReceivedChatMessageViewHolder
) : () -> Unit {
    override fun invoke() {
        if (images != null) {
            holder.listener.onImagesClick(images)
        }
    }
}
