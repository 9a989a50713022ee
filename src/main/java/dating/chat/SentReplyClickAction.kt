/*
 * Passes the message's replyMessage unchanged to the holder callback's onReplyClick each time it
 * runs.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

class SentReplyClickAction(
    val holder: SentChatMessageHolder,
    val message: DatingMessageInfo
) : () -> Unit {
    override fun invoke() {
        holder.callback.onReplyClick(message.replyMessage)
    }
}
