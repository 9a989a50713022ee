/*
 * Sends the new upvote count for the given user and posts each resulting state to postSaveResult.
 */
package app.auth

suspend fun updateUpvoteCountCoroutine(viewModel: PostViewModel, defaultUserId: String, upvoteCount: Int) {
    val res =  viewModel.repository.updateUserUpvoteCount(defaultUserId, upvoteCount)
    res.collect { viewModel.postSaveResult.postValue(it) }
}
