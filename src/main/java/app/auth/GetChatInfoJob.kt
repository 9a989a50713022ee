/*
 * Loads chat info and collects its states into chatInfoUpdate.
 */
package app.auth

suspend fun getChatInfoJob(viewModel: ChatViewModel, chatId: String) {
    viewModel.repository.getChatInfo(chatId)
        .collect(GetChatInfoCollector(viewModel))
}
