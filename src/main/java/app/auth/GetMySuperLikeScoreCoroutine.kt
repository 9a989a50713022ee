/*
 * Forwards each super-like score state from the repository flow into superLikeScoreResult.
 */
package app.auth

suspend fun getMySuperLikeScoreCoroutine(viewModel: AccountViewModel) {
    val res =  viewModel.repository.getMySuperLikeScore()
    res.collect { viewModel.superLikeScoreResult.postValue(it) }
}
