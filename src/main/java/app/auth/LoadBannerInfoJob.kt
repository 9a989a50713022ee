package app.auth

class LoadBannerInfoJob(
    private val viewModel: BannerViewModel
) {
    /**
     * Suspends until the banner flow completes and hands each state to BannerInfoCollector.
     */
    suspend operator fun invoke() {
        viewModel.repo.getBannerInfo().collect(BannerInfoCollector(viewModel))
    }
}
