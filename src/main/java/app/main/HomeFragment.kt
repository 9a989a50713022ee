/*
 * Builds the home screen's tabbed post feeds from remote-config entries. onStart maps each entry
 * key to a feed filter and creates a PostsFragment that takes the filter and a paging flag as
 * arguments. It adds each fragment as a tab, then attaches the pager mediator. It also registers a
 * page callback that restyles tab titles and sends an analytics event. onSkip creates the lateinit
 * mediator and edit dialog, so it must run before onStart, onSelect or onDestroyView. Post clicks
 * go to the shared edit dialog, and its positive callback refreshes the visible tab's list.
 */
package app.main

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.auth.AccountViewModel
import app.banner.BannerView
import app.dialog.post.EditPostDialog
import app.feed.CategoryFilter
import app.feed.DepartmentFilter
import app.feed.FeedFilter
import app.feed.HotFilter
import app.feed.NewFilter
import app.feed.TagFilter
import app.feed.UserFavoriteFilter
import app.feed.UserFilter
import app.feed.VoteType
import app.posts.view.PostsFragment
import app.request.ActionRequest
import app.ui.dialog.BaseChatDialogFragment
import com.obtefen.police.databinding.FragmentHomeBinding
import com.obtefen.police.mvvm.model.remoteconfig.RemoteConfigRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.pager.TabPagerMediator

class HomeFragment : BaseChatDialogFragment<FragmentHomeBinding>() {
    
    override fun isLifecycleAware(): Boolean
        = true
    
    private val accountViewModel by sharedViewModel<AccountViewModel>()
    /**
     * Never reset, so tabs are built only once per fragment instance, however often onStart runs.
     */
    private var hasLoadedEntries = false
    
    private lateinit var viewPager2FragmentManager: TabPagerMediator
    
    private lateinit var editPostDialog: EditPostDialog
    
    override fun onReset() {
    }
    
    override fun onFinish() = Unit
    
    /**
     * Swiping is turned off, up to 5 pages on each side stay alive, and the pager saves no state
     * of its own.
     */
    override fun onClear() {
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.isSaveEnabled = false
    }
    
    override fun onSkip(): Unit = with(binding) {
        viewPager2FragmentManager = TabPagerMediator(
            fragment = this@HomeFragment, viewPager = viewPager, tabLayout = tabLayout
        )
        editPostDialog = EditPostDialog().also {
            it.hostFragmentManager = childFragmentManager
        }
    }
    
    /**
     * Resolved lazily; its value is first read when onStart builds the tabs.
     */
    val remoteConfigLazy = inject<RemoteConfigRepository>()
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callback that onStart registered; the mediator's listAdapter is that same
        // callback object.
        viewPager2FragmentManager.viewPager.unregisterOnPageChangeCallback(viewPager2FragmentManager.listAdapter)
    }
    
    override fun onStart() {
        super.onStart()
        if (hasLoadedEntries) return
        
        val homeEntries = remoteConfigLazy.value.homeEntries
        // Set before the loop, so a later onStart returns early even if building fails part way.
        hasLoadedEntries = true
        // An entry whose key matches none of the branches hits return@forEach and gets no tab.
        homeEntries.forEach { entry ->
            val postType: FeedFilter = when (entry.key) {
                "filter" -> TagFilter(entry.value)
                "hot" -> HotFilter
                "new" -> NewFilter
                "user" -> UserFilter(entry.value)
                "vote" -> VoteType
                "category" -> CategoryFilter(entry.value)
                "department" -> DepartmentFilter(entry.value)
                "user_favorite" -> UserFavoriteFilter(entry.value)
                else -> return@forEach
            }
            val hasPaging = entry.paging
            val postsFragment = PostsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("intent_post_type", postType)
                    putBoolean("intent_has_paging", hasPaging)
                }
                // Only the hot feed gets a BannerView among its extra views.
                if (postType == HotFilter) {
                    val bannerView = BannerView(this@HomeFragment.requireContext())
                    extraViews.add(bannerView)
                }
                onPostClickListener = {
                    editPostDialog.setPostInfo(it)
                }
            }
            viewPager2FragmentManager.addTab(
                fragment = postsFragment, title = entry.zhName
            )
        }
        // Called after every tab has been added, so the mediator sees the full list.
        viewPager2FragmentManager.attach()
        val listAdapter: ViewPager2.OnPageChangeCallback =
            viewPager2FragmentManager.listAdapter.apply {
                callback = { position ->
                    // The selected tab's title is bold, the others are normal.
                    binding.tabLayout.run {
                        // The tab layout's first child holds one view group per tab, and that
                        // group's index i is compared with the selected page position.
                        val viewGroup0 = this.getChildAt(0) as ViewGroup
                        for (i in 0 until viewGroup0.childCount) {
                            val viewGroup1 = viewGroup0.getChildAt(i) as ViewGroup
                            for (j in 0 until viewGroup1.childCount) {
                                val child = viewGroup1.getChildAt(j)
                                if (child is TextView) {
                                    child.setTypeface(
                                        /* tf = */ null,
                                        /* style = */ if (i == position) Typeface.BOLD else Typeface.NORMAL
                                    )
                                }
                            }
                        }
                    }
                    // The selected tab's title is larger than the others.
                    binding.tabLayout.run {
                        // This is the same traversal as above, but with 15 sp for the selected
                        // title and 13 sp for the rest.
                        val viewGroup0 = this.getChildAt(0) as ViewGroup
                        for (i in 0 until viewGroup0.childCount) {
                            val viewGroup1 = viewGroup0.getChildAt(i) as ViewGroup
                            for (j in 0 until viewGroup1.childCount) {
                                val child = viewGroup1.getChildAt(j)
                                if (child is TextView) {
                                    child.setTextSize(
                                        /* unit = */ TypedValue.COMPLEX_UNIT_SP,
                                        /* size = */ if (i == position) 15.0f else 13.0f
                                    )
                                }
                            }
                        }
                    }
                    val entry = homeEntries[position]
                    analyticsCenter.trackEvent(
                        ActionRequest(
                            entry.key, entry.value, entry.zhName
                        )
                    )
                }
            }
        // Registered only after the callback lambda is set, so the first page change already
        // restyles titles and sends the analytics event.
        viewPager2FragmentManager.viewPager.registerOnPageChangeCallback(listAdapter)
    }
    
    override fun onSelect() {
        // The pager's current item indexes the mediator's fragment list, and the cast holds
        // because onStart adds only PostsFragment tabs.
        editPostDialog.onPositiveCallback = {
            val index = viewPager2FragmentManager.viewPager.currentItem
            val postType = viewPager2FragmentManager.fragments[index]
            (postType as PostsFragment)
                .postPagingAdapter
                .refresh()
        }
    }
    
}
