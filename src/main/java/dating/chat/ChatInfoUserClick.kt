/*
 * Sends the chat info row's user to the holder's listener when invoked as a click action.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingChatInfo

class ChatInfoUserClick(val holder: DatingChatInfoHolder, val info: DatingChatInfo) :
    () -> Unit {
    override fun invoke() {
        holder.listener.onChatUserClick(info.user)
    }
}
