/*
 * Shows a two-tab pager of dating user lists, one for people who like the current user and one for
 * recommendations, and shows a match-success dialog when a user arrives through onUserChanged.
 * onViewCreated builds the dialog and both fragments and attaches them to the pager and tab
 * layout. onLoadData then wires the back icon and the dialog's dismiss callback, so it depends on
 * onViewCreated having run first. Dismissing the dialog asks DatingViewModel to refresh its data.
 */
package com.obtefen.desla.mvvm.view.user

import androidx.core.content.ContextCompat
import app.chat2.BaseChatFragment
import com.obtefen.desla.databinding.ActivityMyDatingUsersBinding
import com.obtefen.desla.mvvm.model.data.DatingUser
import dating.likedme.LikedMeDatingUsersFragment
import dating.likedme.MyRecommendDatingUsersFragment as RecommendDatingUsersFragment
import app.core.extension.finishSlideRight
import app.core.extension.setStatusBarStyle
import app.dating.filter.DatingMatchSuccessDialog
import dating.navigation.DatingNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.pager.TabPagerMediator
import app.billing2.DatingChatViewModel
import app.billing2.DatingViewModel

class MyDatingUsersActivity : BaseChatFragment<ActivityMyDatingUsersBinding>() {

    override fun isChatroomScreen() = true

    private val datingUsersViewModel by viewModel<DatingViewModel>()
    private val datingChatViewModel by viewModel<DatingChatViewModel>()
    private lateinit var viewPager2FragmentManager: TabPagerMediator

    private lateinit var myLikedMeDatingUsersFragment: LikedMeDatingUsersFragment
    private lateinit var myRecommendDatingUsersFragment: RecommendDatingUsersFragment

    private lateinit var datingMatchSuccessDialog: DatingMatchSuccessDialog

    override fun isBackPressEnabled(): Boolean {
        // 判斷這個頁面是否打開app後的第一個頁面
        if (isTaskRoot) {
            DatingNavigation.navigateBack(activity = this@MyDatingUsersActivity)
        }
        // Finishing happens whether or not this screen was the task root, and the method always
        // returns true.
        finishSlideRight()
        return true
    }

    override fun onReady() {

    }

    override fun onViewCreated() {
        datingMatchSuccessDialog = DatingMatchSuccessDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        myLikedMeDatingUsersFragment = LikedMeDatingUsersFragment()
        myRecommendDatingUsersFragment = RecommendDatingUsersFragment()
        // Tabs appear in the order of the addTab calls, so the liked-me list is index 0 and
        // recommendations index 1. attach is called only after both tabs are added.
        viewPager2FragmentManager = TabPagerMediator(this,binding.viewPager2, binding.tabLayout).apply {
            addTab(myLikedMeDatingUsersFragment,"喜歡我的人")
            addTab(myRecommendDatingUsersFragment,"推薦")
            attach()
        }
    }

    override fun onLoadData() {
        binding.ivBack.onThrottledClick {
            // The back icon reuses the back-press logic, and its Boolean result is ignored here.
            isBackPressEnabled()
        }

        // This uses the dialog created in onViewCreated; reading the lateinit field before that
        // assignment throws.
        datingMatchSuccessDialog.onDismissCallback = {
            datingUsersViewModel.refresh()
        }
    }

    override fun onInitialize() {
        setStatusBarStyle(
            statusBarColor = ContextCompat.getColor(application, android.R.color.white),
            navigationBarColor = ContextCompat.getColor(application, android.R.color.white),
            darkStatusBarTint = true,
            darkNavigationBarTint = true
        )
    }

    override fun onUserChanged(user: DatingUser) {
        // The user is set before showing, so the dialog opens with this match already in place.
        datingMatchSuccessDialog.datingUser = user
        datingMatchSuccessDialog.showSafely()
    }

    override fun onChatSelected(chatId: String, userName: String) {
    }

    override fun onChatClosed(chatId: String, userName: String) {
    }
}
