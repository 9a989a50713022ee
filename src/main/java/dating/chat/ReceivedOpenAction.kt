package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

/**
 * Passes its message to the listener's onMessageAction with both flags false, each time it runs.
 */
class ReceivedOpenAction(
    val message: DatingMessageInfo,
    val holder: ReceivedChatMessageViewHolder
) : () -> Unit {
    override fun invoke() {
        holder.listener.onMessageAction(message, false, false)
    }
}
