package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

/**
 * Sender click handler that reports the message's sender to the holder's listener.
 */
class ReceivedSenderClickAction(
    val message: DatingMessageInfo,
    val holder: ReceivedChatMessageViewHolder
) : () -> Unit {
    override fun invoke() {
        // Reading the sender into a local lets the null check smart-cast; a message with no sender
        // makes the click do nothing.
        val sender = message.sender
        if (sender != null) {
            holder.listener.onSenderClick(sender)
        }
    }
}
