/*
 * Flow collector that pushes every banner PageState it receives into BannerViewModel's LiveData;
 * setting value directly requires collecting on the main thread.
 */
package app.auth

import app.pages.PageState
import com.obtefen.police.mvvm.model.data.banner.BannerInfo
import kotlinx.coroutines.flow.FlowCollector

class BannerInfoCollector(
    private val viewModel: BannerViewModel,
) : FlowCollector<PageState<List<BannerInfo>>> {
    override suspend fun emit(value: PageState<List<BannerInfo>>) {
        viewModel.bannerInfoLiveData.value = value
    }
}
