/*
 * Forwards a chat item's long press to the holder's listener; nothing happens while that listener
 * is null.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.ChatInfo

internal class ChatDeleteAction(
   private val owner: ChatInfoHolder,
   private val chat: ChatInfo
) : () -> Unit {

   override fun invoke() {
      owner.listener?.onChatLongClick(chat)
   }
}
