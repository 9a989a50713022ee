package app.billing2

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deletes a chatroom using the given [chatId].
 * @constructor Creates a ChatroomDeleter instance with the given [chatViewModel] and [chatId].
 */
class ChatroomDeleter(
    private val chatViewModel: DatingChatViewModel, private val chatId: String
) {
    /**
     * Executes the chatroom deletion operation.
     */
    suspend operator fun invoke() {
        // Suspends until deleteChatroom's flow completes, so when invoke returns,
        // deleteChatroomResult holds the last state emitted.
        chatViewModel.chatService.deleteChatroom(chatId).collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                chatViewModel.deleteChatroomResult.value = value
            }
        })
    }
}
