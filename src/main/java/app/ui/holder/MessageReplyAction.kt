/*
 * When invoked, asks the received-chat holder's listener to scroll to the message this one replies
 * to.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.MessageInfo

class MessageReplyAction(
    private val message: MessageInfo,
    private val holder: ReceivedChatViewHolder
) : () -> Unit {
    override fun invoke() {
        holder.listener.scrollToMessage(message.replyMessage)
    }
}
