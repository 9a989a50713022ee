package dating.chat

/**
 * Image click handler that passes its image list to the holder's callback and skips a null list.
 */
class SentImagesAction(
    val images: List<String>?,
    val holder: SentChatMessageHolder
) : () -> Unit {
    override fun invoke() {
        if (images != null) {
            holder.callback.onImagesClick(images)
        }
    }
}
