/*
 * Makes the same call as SentMessageResendAction, onMessageAction with both flags true.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

class SentMessageRetryAction(
    val holder: SentChatMessageHolder,
    val message: DatingMessageInfo
) : () -> Unit {
    override fun invoke() {
        holder.callback.onMessageAction(message, true, true)
    }
}
