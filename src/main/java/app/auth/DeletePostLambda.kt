/*
 * Deletes a post through PostViewModel's repository, routing every emitted state to
 * DeletePostCollector.
 */
package app.auth

internal class DeletePostLambda(
    private val viewModel: PostViewModel,
    private val postId: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.deletePost(postId).collect(
            DeletePostCollector(viewModel)
        )
    }
}
