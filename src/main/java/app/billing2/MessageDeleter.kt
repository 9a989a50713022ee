package app.billing2

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deletes a message from a chat.
 *
 * @param chatViewModel The chat view model.
 * @param messageId The ID of the message to delete.
 */
class MessageDeleter(
    private val chatViewModel: DatingChatViewModel, private val messageId: String
) {
    /**
     * Executes the deletion of the message.
     *
     * It calls the [deleteMessage] method of the [chatViewModel.chatService] and collects the returned [Flow] of [PageState] objects.
     * For each emitted [PageState], the [deleteMessageResult] of the [chatViewModel] is updated with the emitted value.
     */
    suspend operator fun invoke() {
        // The delete is keyed by messageId alone, with no chat id. Suspends until the flow
        // completes and writes each emitted state, in order, to the field assigned below.
        chatViewModel.chatService.deleteMessage(this.messageId).collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                chatViewModel.deleteMessageResult.value = value
            }
        })
    }
}
