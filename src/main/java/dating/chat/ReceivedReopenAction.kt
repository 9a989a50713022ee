package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

/**
 * Makes the same call as ReceivedOpenAction, onMessageAction with both flags false.
 */
class ReceivedReopenAction(
    val message: DatingMessageInfo,
    val holder: ReceivedChatMessageViewHolder
) : () -> Unit {
    override fun invoke() {
        holder.listener.onMessageAction(message, false, false)
    }
}
