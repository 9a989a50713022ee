/*
 * Marks a chat's messages read through the repository, sending each state to
 * ReadMessagesCollector.
 */
package app.auth

internal class ReadMessagesLambda(
    private val viewModel: ChatViewModel,
    private val chatId: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.readMessages(chatId).collect(
            ReadMessagesCollector(viewModel)
        )
    }
}
