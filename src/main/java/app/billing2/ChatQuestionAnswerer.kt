package app.billing2

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class to answer a question in a chat.
 *
 * @param chatViewModel The chat view model.
 * @param chatId The ID of the chat.
 * @param answer The answer to the question.
 */
class ChatQuestionAnswerer(
    private val chatViewModel: DatingChatViewModel, private val chatId: String, private val answer: String
) {
    /**
     * Answers the question in the chat.
     */
    suspend operator fun invoke() {
        // The chatId and answer are sent as given, empty strings included. Each emitted state
        // replaces answerChatQuestionResult until the flow completes.
        chatViewModel.chatService.answerChatQuestion(chatId, answer).collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                chatViewModel.answerChatQuestionResult.value = value
            }
        })
    }
}
