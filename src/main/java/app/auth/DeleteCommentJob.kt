/*
 * Deletes a comment, collecting every resulting state into deleteCommentResult.
 */
package app.auth

suspend fun deleteCommentJob(viewModel: PostViewModel, commentId: String) {
    viewModel.repository.deleteComment(commentId).collect(DeleteCommentCollector(viewModel))
}
