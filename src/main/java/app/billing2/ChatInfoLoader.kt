package app.billing2

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Load information about a chat.
 * @param chatViewModel The chat view model.
 * @param chatId The ID of the chat to load.
 */
class ChatInfoLoader(
    private val chatViewModel: DatingChatViewModel, private val chatId: String
) {
    /**
     * Executes the chat info loading.
     */
    suspend operator fun invoke() {
        // Suspends until getChatInfo's flow completes. Each emitted state overwrites chatInfo, so
        // loading another chat later replaces it.
        chatViewModel.chatService.getChatInfo(this.chatId).collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                chatViewModel.chatInfo.value = value
            }
        })
    }
}
