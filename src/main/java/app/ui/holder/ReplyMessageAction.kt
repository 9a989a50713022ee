/*
 * Callback that asks the chat holder's avatarLoader to scroll to the message this one replies to.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.MessageInfo

class ReplyMessageAction(val viewHolder: ChatViewHolder, val info: MessageInfo) : () -> Unit {
    override fun invoke() {
        viewHolder.avatarLoader.scrollToMessage(info.replyMessage)
    }
}
