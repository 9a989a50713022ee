/*
 * Unsends one message by id through the repository, sending each state to UnsendMessageCollector.
 */
package app.auth

internal class UnsendMessageLambda(
    private val viewModel: ChatViewModel,
    private val messageId: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.unsendMessage(messageId).collect(
            UnsendMessageCollector(viewModel)
        )
    }
}
