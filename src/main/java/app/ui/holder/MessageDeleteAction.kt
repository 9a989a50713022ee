/*
 * Callback that asks the holder's ChatMessageListener to show actions for its message, passing
 * false for both flags.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.MessageInfo

class MessageDeleteAction(val info: MessageInfo, val viewHolder: ReceivedChatViewHolder) :
    () -> Unit {
    override fun invoke() {
        viewHolder.listener.showMessageActions(info, false, false)
    }
}
