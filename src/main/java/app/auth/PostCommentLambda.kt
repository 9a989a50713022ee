/*
 * Posts a comment by building the request body, calling the repository and forwarding each state
 * to PostCommentCollector.
 */
package app.auth

import com.obtefen.police.mvvm.model.data.comment.PostCommentReqBody

internal class PostCommentLambda(
    private val authorName: String,
    private val authorAvatar: String,
    private val mentionsText: String,
    private val viewModel: PostViewModel,
    private val postId: String,
) {
    suspend operator fun invoke() {
        // An empty mentionsText sends null instead of a one-element list, and a null
        // visibilityState sends false.
        viewModel.repository.postComment(
            postId,
            PostCommentReqBody(
                authorName,
                authorAvatar,
                if (mentionsText.isEmpty()) null else listOf(mentionsText),
                viewModel.visibilityState.value ?: false
            )
        ).collect(
            PostCommentCollector(viewModel)
        )
    }
}
