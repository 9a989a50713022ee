/*
 * Select handler that reports its chat info to the holder's listener as selected each time it
 * runs.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingChatInfo

class ChatInfoSelectAction(
    val holder: DatingChatInfoHolder,
    val chatInfo: DatingChatInfo
) : () -> Unit {
    override fun invoke() {
        holder.listener.onChatInfoSelected(chatInfo)
    }
}
