/*
 * Dismiss handler that reports its chat info to the holder's listener as dismissed each time it
 * runs.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingChatInfo

class ChatInfoDismissAction(
    val holder: DatingChatInfoHolder,
    val chatInfo: DatingChatInfo
) : () -> Unit {
    override fun invoke() {
        holder.listener.onChatInfoDismissed(chatInfo)
    }
}
