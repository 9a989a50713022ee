/*
 * Hosts the main screen: a ViewPager2 of four pages driven by a bottom navigation bar, plus a top
 * bar with menu, search and create-post buttons. The pager, navigation manager and dialogs are
 * built in onSkip, and later callbacks read those lateinit fields, so onSkip must run before them.
 * The shared MainViewModel's current tab picks the selected bottom item, and the account view
 * model's loaded state refreshes the notification and chat badges and may pop the bucket detail
 * dialog. showBucketDetail stores the shown bucket's expiredAt in shared preferences, so the
 * automatic popup appears once per distinct value.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.obtefen.police.util.getFullDescription
import chatlist.ChatListFragment
import companylist.CompanyListFragment
import app.dialog.post.ChooseCategoryDialog
import event2.GeneralFlowBus
import app.event.MenuEvent
import app.pages.PageState
import app.request.ReportRequest
import app.di6.UserSession
import app.ui.dialog.BaseChatDialogFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.navigation.Navigation
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.FragmentMainBinding
import com.obtefen.police.mvvm.view.search.SearchPostsActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.auth.AccountViewModel
import app.auth.MainViewModel
import app.auth.MainViewModel.MainTab
import ui.pager.FragmentListAdapter
import ui.pager.ViewPager2BottomNavManager

class MainFragment : BaseChatDialogFragment<FragmentMainBinding>() {

    companion object {

        const val defaultTabIndex = 0

        /**
         * Shows the bucket detail dialog and returns true when the chat service has a bucket
         * detail, otherwise returns false and shows nothing. As an extension inside the companion
         * it can reach the private bucketDetailDialog, which onSkip must already have created.
         */
        fun MainFragment.showBucketDetail(): Boolean {
            val bucketDetail = chatService.bucketDetail

            if (bucketDetail == null) return false

            bucketDetailDialog.configureFromStrings(
                title = TorletiaApplication.application.getString(R.string.bucket_detail_title),
                content = bucketDetail.getFullDescription(TorletiaApplication.application),
                positiveText = TorletiaApplication.application.getString(R.string.common_ok), negativeText = null
            )

            bucketDetailDialog.showSafely()

            // commit = true writes synchronously, so the stored expiredAt is already in place when
            // the next Loaded state in onFinish compares against it.
            chatService.sharedPreferences.edit(commit = true) {
                putLong(UserSession.KEY_LATEST_BUCKET_ID, bucketDetail.expiredAt)
            }

            return true
        }
    }

    private lateinit var viewPagerBottomNavViewAdapter: FragmentListAdapter

    private lateinit var viewPager2BottomNavManager: ViewPager2BottomNavManager

    private lateinit var bucketDetailDialog: CommonDialogFragment

    private lateinit var chooseCategoryDialog: ChooseCategoryDialog

    /**
     * Pages in tab order; cleared at the start of onSkip so a repeated call does not add a second
     * set.
     */
    private val fragments = ArrayList<app.callback2.BaseBindingFragment<*>>()

    private val mainViewModel by sharedViewModel<MainViewModel>()

    private val badgeViewModel by sharedViewModel<AccountViewModel>()

    override fun isLifecycleAware(): Boolean = true

    /**
     * Builds the four pages in the same order as the bottom menu items, because the loop below
     * maps menu item i to page i; adding a tab needs both a menu item and a fragment at the
     * matching position.
     */
    override fun onSkip() {
        fragments.clear()

        fragments.add(HomeFragment())
        fragments.add(CompanyListFragment())
        fragments.add(NotificationFragment())
        fragments.add(ChatListFragment())

        viewPagerBottomNavViewAdapter = FragmentListAdapter(this, fragments)

        val bottomNavigationView = binding.bottomNavigationView

        val viewPager = binding.viewPager2

        val navManager = ViewPager2BottomNavManager(
            bottomNavigationView,
            viewPager,
            viewPagerBottomNavViewAdapter
        )
        navManager.itemSelectedListener = MainTabSelectedAction(this)
        viewPager2BottomNavManager = navManager

        viewPager.adapter = viewPagerBottomNavViewAdapter

        // map each menu item to its page position
        val menu = bottomNavigationView.menu
        for (index in 0 until menu.size()) {
            navManager.offScreenViews[menu.getItem(index)] = index
        }

        // Menu taps go through the manager, which switches the pager page and reports the
        // selection to MainTabSelectedAction.
        bottomNavigationView.setOnItemSelectedListener { item ->
            navManager.onNavigationItemSelected(item)
        }

        // Both dialogs are shown through this fragment's child fragment manager.
        bucketDetailDialog = CommonDialogFragment().apply {
            hostFragmentManager = this@MainFragment.childFragmentManager
        }

        chooseCategoryDialog = ChooseCategoryDialog().apply {
            hostFragmentManager = this@MainFragment.childFragmentManager
        }
    }

    override fun onFinish() {
        mainViewModel.currentTab.observe(viewLifecycleOwner) { currentTab ->
            binding.bottomNavigationView.selectedItemId = when (currentTab) {
                MainTab.Home -> R.id.homeTab
                MainTab.News -> R.id.newsTab
                MainTab.Notification -> R.id.notificationTab
                MainTab.Chat -> R.id.chatListTab
                else -> R.id.homeTab
            }
        }

        val badgeViewModel = this.badgeViewModel

        badgeViewModel.myInfoResult.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> {

                }

                is PageState.Loaded -> {
                    with(binding) {
                        // Badge visibility follows the user detail's badge values; with no user
                        // detail loaded, the badge stays hidden.
                        bottomNavigationView.getOrCreateBadge(R.id.notificationTab).isVisible =
                            chatService.realUserDetail?.notifBadge ?: 0 > 0

                        bottomNavigationView.getOrCreateBadge(R.id.chatListTab).isVisible =
                            chatService.realUserDetail?.msgBadge ?: 0 > 0

                        val bucketDetail = chatService.bucketDetail
                        // Counts as shown only when the stored value equals the current expiredAt.
                        // For example, stored 500 and expiredAt 500 skips the popup, while
                        // expiredAt 600 or nothing stored (default 0L) shows it and then stores
                        // 600.
                        val bucketDetailShown = (bucketDetail != null
                                && bucketDetail.expiredAt == chatService.sharedPreferences.getLong(
                            UserSession.KEY_LATEST_BUCKET_ID,
                            0L
                        ))

                        // With no bucket detail this still calls showBucketDetail, which then
                        // returns false without showing anything.
                        if (!bucketDetailShown) {
                            showBucketDetail()
                        }
                    }
                }

                is PageState.Failed -> {

                }

                else -> {

                }
            }
        }
    }

    override fun onReset() {

    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)

        // The shared view model starts on the home tab whenever the views are created.
        mainViewModel.currentTab.value = MainTab.Home
    }

    override fun onClear() {
        with(binding) {
            // Pages change only through the bottom bar; a limit of 5 is above the four pages, so
            // none of them is torn down for being off screen.
            viewPager2.isUserInputEnabled = false; // disable swipe
            viewPager2.offscreenPageLimit = 5;
            viewPager2.isSaveEnabled = false;

            bottomNavigationView.getOrCreateBadge(R.id.notificationTab).apply {
                backgroundColor = ContextCompat.getColor(TorletiaApplication.application, R.color.color_f87474)

                isVisible = false
            }

            bottomNavigationView.getOrCreateBadge(R.id.chatListTab).apply {
                backgroundColor = ContextCompat.getColor(TorletiaApplication.application, R.color.color_f87474)

                isVisible = false
            }

            // Only a non-null, non-empty picture is loaded, so the avatar view keeps its existing
            // image otherwise.
            if (chatService.realUserDetail?.picture.isNullOrEmpty().not()) {
                ivUserAvatar.loadImage(chatService.realUserDetail?.picture)
            }
        }
    }

    override fun onSelect() {
        with(binding) {
            clMenu.setThrottledClick(MenuClickAction)

            flSearch.setThrottledClick {
                val myActivity = baseActivity!!

                // Opens the search screen with a fade-in, while the outgoing screen uses the
                // anim_nothing resource.
                Navigation.navigator.startActivitySafely(
                    myActivity,
                    Intent(myActivity, SearchPostsActivity::class.java),
                    android.R.anim.fade_in,
                    R.anim.anim_nothing
                )
            }

            ivCreatePost.setThrottledClick {
                // Unlike the automatic popup, this ignores the stored expiredAt: while a bucket
                // detail exists, each tap shows it and the category chooser does not open.
                val showedBucketDetail = showBucketDetail()

                if (showedBucketDetail) return@setThrottledClick

                chooseCategoryDialog.resetSelection = true
                chooseCategoryDialog.showSafely()
            }
        }

        // On selection, records a create_post event with value 1, then opens post creation for
        // that category; baseActivity!! throws if the fragment has no activity at that moment.
        chooseCategoryDialog.onCategorySelected = { category ->
            analyticsCenter.trackEvent(ReportRequest("create_post", 1))

            Navigation.navigator.openCreatePost(baseActivity!!, category)
        }
    }

    /**
     * Reveals the notification badge only while this fragment is visible; otherwise the call
     * changes nothing.
     */
    override fun onLoaded() {
        if (!isFragmentVisible()) return

        binding.bottomNavigationView.getOrCreateBadge(R.id.notificationTab).apply {
            isVisible = true
        }
    }

    /**
     * Reveals the chat badge only while this fragment is visible.
     */
    override fun onChatEnded(chatId: String, userName: String) {
        if (!isFragmentVisible()) return

        binding.bottomNavigationView.getOrCreateBadge(R.id.chatListTab).apply {
            isVisible = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Relies on onSkip having assigned the manager; clearing its item-to-position map drops
        // its references to the menu items.
        viewPager2BottomNavManager.offScreenViews.clear()
    }

    /**
     * A singleton with no fragment reference, so the click handler holds no link to a destroyed
     * view.
     */
    object MenuClickAction : () -> Unit {

        override fun invoke() {
            val event = MenuEvent
            // emit suspends, so it runs in a GlobalScope coroutine that is not cancelled with the
            // fragment.
            GlobalScope.launch {
                GeneralFlowBus.eventFlow.emit(event)
            }
        }
    }
}
