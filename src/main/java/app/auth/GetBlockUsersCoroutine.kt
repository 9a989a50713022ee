/*
 * Collects the repository's block-list flow, posting every emitted state to blockUsersResult.
 */
package app.auth

suspend fun getBlockUsersCoroutine(viewModel: AccountViewModel) {
    val res =  viewModel.repository.getBlockUsers()
    res.collect { viewModel.blockUsersResult.postValue(it) }
}
