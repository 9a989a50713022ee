/*
 * Upvotes a comment or clears the upvote by encoding isUpvote as 1 or 0 in the request body, then
 * posts each emitted state to sendAnswersResult.
 */
package app.auth

import com.obtefen.police.mvvm.model.data.comment.UpvoteCommentReqBody

suspend fun upvoteCommentCoroutine(isUpvote: Boolean, viewModel: PostViewModel, commentId: String) {
    val res =  viewModel.repository.upvoteComment(commentId, UpvoteCommentReqBody(if(isUpvote) 1 else 0))
    res.collect { viewModel.sendAnswersResult.postValue(it) }
}
