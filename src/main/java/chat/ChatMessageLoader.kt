/*
 * Collects the chat service's paged messages for the value held in draftText into the activity's
 * adapter.
 */
package chat

import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity

suspend fun DatingChatroomActivity.loadChatMessages() {
    val viewModel = getChatViewModel()
    val chatId = getChatViewModel().draftText

    viewModel.chatService.getChatMessages(chatId)
        .collect(ChatMessageCollector(this))
}
