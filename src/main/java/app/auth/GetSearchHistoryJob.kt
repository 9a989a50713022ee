/*
 * Invocable job that collects the repository's search history flow through SearchHistoryCollector.
 */
package app.auth

class GetSearchHistoryJob(
    private val viewModel: SearchHistoryViewModel,
) {
    suspend operator fun invoke() {
        viewModel.repository.getSearchHistory().collect(SearchHistoryCollector(viewModel))
    }
}
