/*
 * Deletes a message and collects its states into blockResult.
 */
package app.auth

suspend fun deleteMessageJob(viewModel: ChatViewModel,id:String) {
    viewModel.repository.deleteMessage(id).collect(DeleteMessageCollector(viewModel))
}
