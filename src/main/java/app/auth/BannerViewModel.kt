/*
 * View model holding the post repository that banner loading uses, plus a LiveData that
 * BannerInfoCollector fills with the latest banner page state.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.pages.PageState
import app.post.PostRepositoryImpl
import app.viewmodel.BaseViewModel
import com.obtefen.police.mvvm.model.data.banner.BannerInfo

class BannerViewModel(
    val repo: PostRepositoryImpl,
) : BaseViewModel() {
    val bannerInfoLiveData: MutableLiveData<PageState<List<BannerInfo>>> = MutableLiveData()
}
