package app.auth

class AddSearchHistoryJob(
    private val viewModel: SearchHistoryViewModel,
    private val keyword: String,
) {
    /**
     * This job does not refresh searchHistories itself.
     */
    suspend operator fun invoke() {
        viewModel.repository.addSearchHistory(keyword)
    }
}
