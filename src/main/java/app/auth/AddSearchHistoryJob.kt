/*
 * Suspend function object that, when invoked with a coroutine scope, asks the view model's
 * repository to store the keyword in search history.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope

class AddSearchHistoryJob(
    private val viewModel: SearchHistoryViewModel,
    private val keyword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.addSearchHistory(keyword)
    }
}
