/*
 * Suspend function object that fetches banner info from the post repository and feeds each state
 * to BannerInfoCollector.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope

class LoadBannerInfoJob(
    private val viewModel: BannerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repo.getBannerInfo().collect(BannerInfoCollector(viewModel))
    }
}
