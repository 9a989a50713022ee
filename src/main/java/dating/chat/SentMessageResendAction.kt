/*
 * Passes its message to the holder callback's onMessageAction with both flags true, each time it
 * runs.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

class SentMessageResendAction(
    val holder: SentChatMessageHolder,
    val message: DatingMessageInfo
) : () -> Unit {
    override fun invoke() {
        holder.callback.onMessageAction(message, true, true)
    }
}
