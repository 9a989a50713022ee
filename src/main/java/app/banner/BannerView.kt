/*
 * Shows a swipeable banner strip that hides itself when the loaded list is empty and otherwise
 * auto-scrolls every five seconds. onRefresh must run before onExpand and onContentAttached,
 * because it creates the adapter and obtains the BannerViewModel that both use. onExpand observes
 * the view model's banner state, and onContentAttached launches LoadBannerInfoJob in the view
 * model's scope. A banner click records an analytics event. It then routes the banner's link
 * either to an in-app post screen or to LinkRouter.
 */
package app.banner

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsCenter
import app.auth.BannerViewModel
import app.auth.LoadBannerInfoJob
import app.core.extension.launchAutoScroll
import app.feed.TagFilter
import app.link.LinkRouter
import banner.BannerClickListener
import app.pages.PageState
import app.request.ReportRequest
import app.ui.BaseView
import app.ui.lists.BannerAdapter
import app.ui.navigation.Navigation
import com.obtefen.police.constants.Constants
import com.obtefen.police.databinding.ViewBannerBinding
import com.obtefen.police.mvvm.model.data.banner.BannerInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.inject

class BannerView(context: Context) : BaseView<ViewBannerBinding>(context), BannerClickListener {

    lateinit var bannerAdapter: BannerAdapter
    lateinit var bannerViewModel: BannerViewModel

    /**
     * Holds the running auto-scroll coroutine so that a new banner list can cancel it before
     * starting another.
     */
    var autoScrollJob: Job? = null
    /**
     * Passed to launchAutoScroll as the interval, in milliseconds.
     */
    val autoScrollIntervalMs = 5000L

    override fun getLayoutWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLifeCycleObserver(): LifecycleObserver? =
        null

    override fun onAdd() {}

    override fun onRemove() {
        binding.vp2Banner.adapter = bannerAdapter
    }

    private val analyticCenter: AnalyticsCenter by inject()
    private val constants: Constants by inject()

    override fun onRefresh() {
        bannerAdapter = BannerAdapter(this)
        // Throws if the view is not yet attached to an activity; the view model is obtained from
        // that activity.
        val activity = baseActivity!!
        bannerViewModel = activity.getViewModel<BannerViewModel>()
    }

    override fun onExpand() {
        // The observer is bound to the activity's lifecycle, not this view's, so it stays
        // registered until the activity is destroyed.
        bannerViewModel.bannerInfoLiveData.observe(baseActivity!!) { data ->
            when (data) {
                is PageState.Loaded -> {
                    // An empty list hides the whole view and leaves any running auto-scroll
                    // untouched.
                    if (data.data.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        bannerAdapter.submitList(data.data)
                        // Stop old auto-scroll if exists.
                        autoScrollJob?.let {
                            if (it.isActive) it.cancel(null)
                        }
                        // Start new auto-scroll on vp2Banner.
                        autoScrollJob = binding.vp2Banner.launchAutoScroll(
                            baseActivity!!.lifecycleScope,
                            autoScrollIntervalMs
                        )
                    }
                }

                is PageState.Failed -> {

                }

                is PageState.Loading -> {

                }
            }
        }
    }

    override fun onContentAttached(itemView: View?) {
        super.onContentAttached(itemView)
        // LoadBannerInfoJob is the coroutine body, so loading runs in the view model's scope and
        // is cancelled when the view model is cleared.
        bannerViewModel.viewModelScope.launch(block = LoadBannerInfoJob(bannerViewModel))
    }

    override fun onBannerClick(bannerInfo: BannerInfo) {
        val bannerName = bannerInfo.name ?: ""
        // Banners without a name are reported with an empty string.
        analyticCenter.trackEvent(ReportRequest(bannerName, 0))

        val redirectLink = bannerInfo.link
        val scheme = constants.tokenKey

        val openPost: (String) -> Unit = {
            Navigation.navigator.openPostDetail(baseActivity!!, it, false)
        }
        val openPosts: (String) -> Unit = {
            Navigation.navigator.openPostsPaging(baseActivity!!, TagFilter(it), false)
        }
        // Ignores its argument and always opens the banner's own redirectLink.
        val openRedirectScreen: (String) -> Unit = {
            LinkRouter.openLink(baseActivity!!, redirectLink)
        }
        val uri = Uri.parse(redirectLink)
        if (uri.scheme != scheme) {
            openRedirectScreen(redirectLink)
        } else {
            when (uri.authority) {
                "post" -> {
                    // The tags query parameter takes precedence over any path segment.
                    val postTags = uri.getQueryParameter("tags")
                    if (postTags != null) {
                        openPosts(postTags)
                    } else {
                        val postId = uri.pathSegments.firstOrNull() ?: return
                        openPost(postId)
                    }
                }

                else -> openRedirectScreen(redirectLink)
            }
        }
    }
}
