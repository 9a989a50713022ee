package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.MessageInfo

/**
 * Passes the message sender to the chat listener.
 */
class MessageSenderClick(
    private val message: MessageInfo,
    private val holder: ReceivedChatViewHolder
) : () -> Unit {

    override fun invoke() {
        // Nothing is passed on when the message has no sender.
        if (message.sender != null) {
            holder.listener.openUserProfile(message.sender!!)
        }
    }
}
