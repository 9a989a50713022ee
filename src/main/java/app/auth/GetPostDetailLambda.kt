/*
 * Fetches one post's detail by id and routes every emitted state to GetPostDetailCollector.
 */
package app.auth

internal class GetPostDetailLambda(
    private val viewModel: PostViewModel,
    private val postId: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.getPostDetail(postId).collect(
            GetPostDetailCollector(viewModel)
        )
    }
}
