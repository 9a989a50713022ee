/*
 * When invoked, sends the first option's text with code "1" to the question holder's listener, but
 * only while answer is null.
 */
package dating.chat

import com.torletia.base.mvvm.model.data.chat.ChatQuestion

class ChatQuestionFirstOption(
    val answer: ChatQuestion.Answer?,
    val holder: ChatQuestionHolder,
    val text: String
) :
    () -> Unit {
    override fun invoke() {
        if (answer == null) {
            holder.listener.onAnswerSelected(
                text, "1"
            )
        }
    }
}
