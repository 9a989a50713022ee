/*
 * Implementers must also provide the four inherited message callbacks.
 */
package listener

/**
 * Actions from the dating chat list: the message taps of sent and received rows
 * (app.chat.ui.ChatMessageListener: onMessageAction, onSenderClick, onImagesClick, onReplyClick),
 * plus a refresh request from a sent row and an answer picked on a question row.
 */
interface ChatListener2 : app.chat.ui.ChatMessageListener {
    fun onRefresh()
    /**
     * Both are strings: the question's id and the chosen answer.
     */
    fun onAnswerSelected(questionId: String, answer: String)
}
