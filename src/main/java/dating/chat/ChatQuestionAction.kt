/*
 * A no-argument callback that sends its question to the holder's listener as a question click.
 */
package dating.chat

import com.torletia.base.mvvm.model.data.chat.ChatQuestion

class ChatQuestionAction(
    val holder: ChatQuestionTitleViewHolder,
    val question: ChatQuestion
) : () -> Unit {
    override fun invoke() {
        holder.listener.onQuestionClick(question)
    }
}
