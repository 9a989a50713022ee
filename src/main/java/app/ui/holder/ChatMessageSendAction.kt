/*
 * Has the holder's ChatMessageListener show the actions for one message with both flags true, as
 * ChatMessageResendAction does.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.MessageInfo

internal class ChatMessageSendAction(
   private val owner: ChatViewHolder,
   private val message: MessageInfo
) : () -> Unit {

   override fun invoke() {
      owner.avatarLoader.showMessageActions(message, true, true)
   }
}
