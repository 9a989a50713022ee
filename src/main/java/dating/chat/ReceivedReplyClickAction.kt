package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

/**
 * Passes the message's replyMessage unchanged to the listener's onReplyClick each time it runs.
 */
class ReceivedReplyClickAction(
    val message: DatingMessageInfo,
    val holder: ReceivedChatMessageViewHolder
) : () -> Unit {
    override fun invoke() {
        holder.listener.onReplyClick(message.replyMessage)
    }
}
