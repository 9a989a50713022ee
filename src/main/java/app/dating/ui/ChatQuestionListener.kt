package app.dating.ui

import com.torletia.base.mvvm.model.data.chat.ChatQuestion

/**
 * A tap on one of the opener questions offered after a match.
 */
interface ChatQuestionListener {
    fun onChatQuestionClicked(data: ChatQuestion)

    fun onDismiss() {}

    fun onQuestionClick(question: ChatQuestion) = onChatQuestionClicked(question)
}
