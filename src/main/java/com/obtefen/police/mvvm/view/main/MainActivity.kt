/*
 * Runs the app's main screen: a navigation drawer whose header shows the signed-in user's profile,
 * and one container holding a main fragment and a forum fragment, of which one is shown at a time.
 * The base class's hooks split the setup: onPrepareBinding builds the dialogs, onLoadData binds
 * the drawer clicks, onSetupListeners adds both fragments, and onPostCreate attaches the LiveData
 * observers. onCreate selects the Main tab and may show a remote-config update dialog. onStart
 * asks for a review prompt, reloads dating info when MediTalk is on, and requests the profile
 * again, which refreshes the drawer header on every start. Dating profile states drive a loading
 * dialog and the move into the dating screens or their registration.
 */
package com.obtefen.police.mvvm.view.main

import com.obtefen.police.mvvm.model.data.realm.reviewStatus
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import account.AccountType
import analytics.AnalyticsTracker
import app.ui.dialog.BaseBindingChatFragment
import app.ui.dialog.CommonDialogFragment
import com.obtefen.police.util.getSimpleDescriptionWithUnderline
import event2.FlowBusListener as ChatListener
import event2.GeneralFlowBus
import app.event.GeneralEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.view.registration.DatingRegistrationActivity
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityMainBinding
import com.obtefen.police.mvvm.model.remoteconfig.RemoteConfigRepository
import dating.navigation.DatingNavigation
import event.ChatListener as DatingUserListener
import event.DeslaFlowBus
import app.core.extension.finishSlideBottom
import app.core.extension.formatTimestamp
import app.core.extension.showToast
import forum.ForumMainFragment
import chat.dialogs.LoadingDialog
import app.main.CloseDrawerAction
import app.main.MainAppUpdateRestartAction
import app.main.MainDatingComingSoonAction
import app.main.MainForumComingSoonAction
import app.main.MainFragment
import app.main.MainUserDataRefreshAction
import app.main.OpenFavoritesAction
import app.main.SettingsDialogOpener
import app.main.ShowAccountPage
import app.main.ShowMessagePage
import app.main.ShowProfilePage
import app.main.ShowSearchPage
import app.model.ReviewStatus
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import app.dating.DatingRepository
import review.InAppReviewManager
import app.di6.SchoolInfoCache
import app.di6.UserSession
import app.dialog.post.SettingsFragment
import app.pages.PageState
import app.auth.AccountViewModel
import app.auth.HomeViewModel
import app.auth.ReviewViewModel
import app.billing2.DatingAccountViewModel
import app.billing2.DatingViewModel

/**
 * Listens on two event buses under two interfaces, ChatListener from event2 and DatingUserListener
 * from event; observeNetworkStatus registers it on both.
 */
class MainActivity : BaseBindingChatFragment<ActivityMainBinding>(), ChatListener, DatingUserListener {

    private val mainViewModel : AccountViewModel by viewModel()
    private val reviewViewModel : ReviewViewModel by viewModel()
    val tabViewModel : HomeViewModel by viewModel()
    private val chatListViewModel : DatingViewModel by viewModel()
    val datingViewModel : DatingAccountViewModel by viewModel()
    private val analytics : AnalyticsTracker by inject()
    private val chatRepository : DatingRepository by inject()
    private val remoteConfig : RemoteConfigRepository by inject()

    /**
     * Makes the incomplete-profile redirect in onPostCreate run at most once per activity
     * instance, even though onStart asks for myInfoResult again each time.
     */
    private var isProfileInitialized : Boolean = false

    private lateinit var mainFragment : MainFragment
    private lateinit var forumMainFragment : ForumMainFragment

    private lateinit var reviewManager : InAppReviewManager

    // APK 新版本確認對話框
    private lateinit var appUpdateInfoDialog : CommonDialogFragment

    // Dating 即將開放對話框
    lateinit var datingComingSoonDialog : CommonDialogFragment

    // Forum 即將開放對話框
    lateinit var forumComingSoonDialog : CommonDialogFragment

    // 加載中對話框
    private lateinit var loadingDialog : LoadingDialog

    // 設定對話框
    lateinit var bottomSheetDialog : SettingsFragment

    override fun isChatroomScreen() : Boolean
        = true

    /**
     * Every back press finishes the activity through finishSlideBottom and returns true to the
     * base class.
     */
    override fun isBackPressEnabled() : Boolean {
        finishSlideBottom()
        return true
    }

    // 頁面初始化
    override fun onPrepareBinding() {

        // APK 新版本確認對話框
        this.appUpdateInfoDialog = CommonDialogFragment().apply { hostFragmentManager = this@MainActivity.supportFragmentManager }

        // APK 使用評分(使用 Google Review Api)
        CommonDialogFragment().apply { hostFragmentManager = this@MainActivity.supportFragmentManager }.also {
            // reviewManager is lateinit and onStart calls triggerPromptForReview on it, so this
            // hook must have run before the first onStart.
            this.reviewManager = InAppReviewManager(this)
            this.reviewManager.requestReviewFlow()
        }

        // Dating 即將開放對話框
        this.datingComingSoonDialog = CommonDialogFragment().apply { hostFragmentManager = this@MainActivity.supportFragmentManager }.also {
            // Both coming-soon dialogs pass a null negative text, so they are built with only the
            // OK button.
            it.configureFromResources(
                titleRes = R.string.dating_coming_soon_title,
                contentRes = R.string.dating_coming_soon_content,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = null
            )
        }

        // Forum 即將開放對話框
        this.forumComingSoonDialog = CommonDialogFragment().apply { hostFragmentManager = this@MainActivity.supportFragmentManager }.also {
            it.configureFromResources(
                titleRes = R.string.forum_coming_soon_title,
                contentRes = R.string.forum_coming_soon_content,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = null
            )
        }

        // 加載中對話框
        this.loadingDialog = LoadingDialog().apply { hostFragmentManager = this@MainActivity.supportFragmentManager }

        // 設定對話框
        this.bottomSheetDialog = SettingsFragment().apply { hostFragmentManager = this@MainActivity.supportFragmentManager }

    }

    override fun onReloadRequested() {

        // EMPTY

    }

    override fun onChatSelected(chatId : String, userName : String) {

        // EMPTY

    }

    // 點擊監聽
    override fun onLoadData() {
        // Edit icon 按下
        binding.navLayout.apply {
            // Each drawer view gets a throttled click bound to an action object that receives this
            // activity; the actions themselves run outside this class.
            onThrottledClick(ivEdit, ShowAccountPage(this@MainActivity))
            onThrottledClick(tvPersonalInfoHint, ShowMessagePage(this@MainActivity))
            onThrottledClick(ivUserAvatar, ShowSearchPage(this@MainActivity))
            onThrottledClick(llPersonalInfo, ShowProfilePage(this@MainActivity))
            onThrottledClick(llMyFavorite, OpenFavoritesAction(this@MainActivity))
            onThrottledClick(llMain, CloseDrawerAction(this@MainActivity))
            onThrottledClick(llForum, MainForumComingSoonAction(this@MainActivity))
            onThrottledClick(llMediTalk, MainUserDataRefreshAction(this@MainActivity))
            onThrottledClick(llMediTalkComingSoon, MainDatingComingSoonAction(this@MainActivity))
            onThrottledClick(ivSettings, SettingsDialogOpener(this@MainActivity))
        }
        // Keeps exactly one of the two MediTalk rows visible. For example, true shows llMediTalk,
        // hides the coming-soon row and loads dating info so the badge can update; false does the
        // opposite and loads nothing.
        chatService.onMediaTalkChanged = {
            binding.navLayout.llMediTalk.isVisible = it
            binding.navLayout.llMediTalkComingSoon.isVisible = !it
            if(it) {
                loadDatingInfo()
            }
        }
    }

    override fun observeNetworkStatus() {

        // The base behaviour runs first, then this activity registers itself with both flow buses.
        super.observeNetworkStatus()

        // 啟動監聽
        GeneralFlowBus.initListener(this, this)
        // The DATING_EXITED collector below runs in lifecycleScope, so it stops with the activity.
        // Each matching event invokes a fresh CloseDrawerAction.
        DeslaFlowBus.initListener(this, this)
        // Back from the dating side its drawer opened (DATING_EXITED): the drawer's Main entry again.
        app.event.GeneralFlowBus.events.filter { it == GeneralEvent.DATING_EXITED }
            .onEach { CloseDrawerAction(this@MainActivity)() }.launchIn(lifecycleScope)

    }

    // 側邊欄打開
    override fun openDrawer() {
        // 打開側邊欄
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onSetupListeners() {

        // Both fragments are created once and stay added for the activity's life; tab changes only
        // show or hide them and never replace them.
        this.mainFragment = MainFragment()
        this.forumMainFragment = ForumMainFragment()

        supportFragmentManager.beginTransaction()
            .apply {
                // Both fragments share one container and are tagged with their own hashCode, so
                // the two tags are two different strings.
                add(this@MainActivity.binding.fragmentContainerView.id, this@MainActivity.mainFragment, this@MainActivity.mainFragment.hashCode().toString())
                add(this@MainActivity.binding.fragmentContainerView.id, this@MainActivity.forumMainFragment, this@MainActivity.forumMainFragment.hashCode().toString())
                // Only the forum fragment is hidden here, so the main fragment is the one visible
                // before any tab is observed.
                hide(this@MainActivity.forumMainFragment)
                disallowAddToBackStack()
                // commitNow runs the transaction at once, so later show/hide transactions find
                // both fragments already added. It cannot be combined with a back-stack entry,
                // which is why back-stack use is disallowed first. AllowingStateLoss lets it run
                // even after state has been saved.
                commitNowAllowingStateLoss()
            }

    }

    // 資料監聽
    override fun onPostCreate() {

        // profile 顯示
        mainViewModel.myInfoResult.observe(this) { state ->

            if (state is PageState.Loaded) {

                // Sends the user to profile editing once when their role's required fields are
                // blank. A Student needs almaMater; a Police user, and any character that
                // AccountType.from maps to null, needs both facility and position; a Vendor is
                // never redirected.
                if (!this.isProfileInitialized) {

                    val existUser = this.chatService.realUserDetail
                    @Suppress("NAME_SHADOWING") val existUserCharacter = AccountType.from(existUser?.character)
                    if(
                        when(existUserCharacter ?: AccountType.Police) {
                            AccountType.Student -> {
                                existUser?.almaMater.isNullOrEmpty()
                            }
                            AccountType.Vendor -> {
                                false
                            }
                            AccountType.Police -> {
                                existUser?.facility.isNullOrEmpty() || existUser?.position.isNullOrEmpty()
                            }
                        }
                    ) {
                        Navigation.navigator.openEditProfile(this)
                    }
                    // The flag is set whether or not the redirect happened, so a later Loaded
                    // never runs the check again.
                    this.isProfileInitialized = true

                }

                // The header below is rebuilt on every Loaded state, not only the first one.
                val user = this.chatService.realUserDetail
                this.binding.navLayout.apply {

                    this.tvUserName.text = user?.userName
                    this@MainActivity.imageLoader.load(this.ivUserAvatar, user?.picture)
                    // As in the check above, a null mapping is treated as Police for the facility
                    // text, its colour and the completeness hint.
                    val userCharacter = AccountType.from(user?.character) ?: AccountType.Police
                    this.tvFacility.text = when(userCharacter) {
                        AccountType.Student -> {
                            SchoolInfoCache.findAlmaMaterValue(user?.almaMater)
                        }
                        AccountType.Vendor -> {
                            this@MainActivity.getString(R.string.account_vendor)
                        }
                        AccountType.Police -> {
                            SchoolInfoCache.findFacilityValue(user?.facility)
                        }
                    }
                    // Only Student and Vendor get their own colours; Police falls to the gray else
                    // branch.
                    this.tvFacility.setTextColor(
                        ColorStateList.valueOf(
                            this@MainActivity.getColor(
                                when(userCharacter) {
                                    AccountType.Student -> {
                                        R.color.color_afcc00
                                    }
                                    AccountType.Vendor -> {
                                        R.color.color_ff8fd9
                                    }
                                    else -> {
                                        R.color.colorGray2
                                    }
                                }
                            )
                        )
                    )
                    // flBadge wraps the vendor and student icons; it is shown only when one of
                    // them is shown.
                    this.flBadge.isVisible = userCharacter == AccountType.Vendor || userCharacter == AccountType.Student
                    this.ivVendor.isVisible = userCharacter == AccountType.Vendor
                    this.ivStudent.isVisible = userCharacter == AccountType.Student
                    // Personal data counts as filled only when the name is non-empty and the
                    // birthday is non-null. For example, a Police user with name and birthday but
                    // an empty position gives isFillProfession false, so the hint is shown.
                    val isFillPersonal = !user?.userName.isNullOrEmpty() && user?.birthday != null
                    val isFillProfession = when(userCharacter) {
                        AccountType.Student -> {
                            isFillPersonal && !user?.almaMater.isNullOrEmpty()
                        }
                        AccountType.Vendor -> {
                            isFillPersonal
                        }
                        AccountType.Police -> {
                            isFillPersonal && !user?.facility.isNullOrEmpty() && !user?.position.isNullOrEmpty()
                        }
                    }
                    this.tvPersonalInfoHint.isVisible = !isFillProfession
                    // 訂閱到期提示
                    if(user?.reviewStatus == ReviewStatus.PassWithExpired) {
                        this.tvPassWithExpiredHint.isVisible = true
                        this.tvPassWithExpiredHint.text =
                            getString(
                                R.string.account_pass_with_expired_hint,
                                (user?.accessExpiredAt ?: 0L).formatTimestamp()
                            )
                    } else {
                        this.tvPassWithExpiredHint.isVisible = false
                    }
                    // 桶子詳細資訊
                    val bucketDetail = this@MainActivity.chatService.bucketDetail
                    // A null bucketDetail hides the view and also sets its text to null.
                    this.tvBucketDetail.isVisible = bucketDetail != null
                    this.tvBucketDetail.text = bucketDetail?.getSimpleDescriptionWithUnderline(this@MainActivity)
                    // likes 數量
                    val user2 = this@MainActivity.chatService.realUserDetail
                    this.tvSuperLike.text = user2?.superLikes.toString()

                }

            }

        }

        // MediTalk badge 訂閱
        chatListViewModel.datingBadgeState.observe(this) { state ->
            if (state is PageState.Loaded) {
                // With messages, the badge with its count replaces the description. Without
                // messages, the description shows and the badge is hidden. Loading states change
                // nothing.
                binding.navLayout.apply {
                    this.tvMediTalkDescription.isVisible = !state.data.hasMessages
                    this.llMediTalkBadge.isVisible = state.data.hasMessages
                    this.tvMediTalkBadge.text = this@MainActivity.getString(R.string.badge_new_messages, state.data.chatCount)
                }
            } else if (state is PageState.Failed) {
                // A failed badge load falls back to the description and hides the badge.
                binding.navLayout.apply {
                    this.tvMediTalkDescription.isVisible = true
                    this.llMediTalkBadge.isVisible = false
                }
            }
        }

        // Dating 初始化
        datingViewModel.profileState.observe(this) { state ->
            if (state is PageState.Loading) {
                // Loading shows the dialog. Loaded and Failed both dismiss it before doing
                // anything else, so it never stays open after a result arrives.
                this.loadingDialog.showSafely()
            } else if (state is PageState.Loaded) {
                this.loadingDialog.dismissIfShowing()
                DatingNavigation.openMain(this)
            } else if (state is PageState.Failed) {
                this.loadingDialog.dismissIfShowing()
                // Only code 404 opens registration with right-slide animations; every other
                // failure just shows state.message as a toast.
                if(state.code == 404) {
                    // 未註冊 dating
                    DatingNavigation.startActivitySafely(
                        this,
                        Intent(this, DatingRegistrationActivity::class.java),
                        R.anim.anim_right_slide_in,
                        R.anim.anim_right_slide_out
                    )
                } else {
                    showToast(0, this, state.message)
                }
            }
        }

        // 顯示 Main / Forum
        tabViewModel.selectedTab.observe(this) { value ->
            value?.let {
                // Fragment 切換
                when(it) {
                    // Only Main and Forum change fragment visibility; any other tab leaves both
                    // fragments as they are, but still updates the llMain tint below.
                    HomeViewModel.HomeTab.Main,
                    HomeViewModel.HomeTab.Forum -> {

                        val fragment = when (it) {
                            HomeViewModel.HomeTab.Main -> this.mainFragment
                            else -> this.forumMainFragment
                        }
                        supportFragmentManager.beginTransaction()
                            .apply {

                                // mainFragment
                                if (fragment is MainFragment) {
                                    // Each fragment is shown only if it is the selected one. For
                                    // example, Forum hides mainFragment and shows
                                    // forumMainFragment.
                                    show(this@MainActivity.mainFragment)
                                } else {
                                    hide(this@MainActivity.mainFragment)
                                }
                                // forumMainFragment
                                if (fragment is ForumMainFragment) {
                                    show(this@MainActivity.forumMainFragment)
                                } else {
                                    hide(this@MainActivity.forumMainFragment)
                                }
                                disallowAddToBackStack()
                                // Committed at once and kept out of the back stack, as in
                                // onSetupListeners, so a back press is never spent undoing a tab
                                // switch.
                                commitNowAllowingStateLoss()

                            }

                    }
                    else -> { /* EMPTY */ }
                }

                // Main 按鈕背景切換
                this.binding.navLayout.llMain.backgroundTintList =
                    if (it == HomeViewModel.HomeTab.Main) {
                        // llMain is tinted with colorPrimary only while Main is selected; any
                        // other tab clears the tint with null.
                        ColorStateList.valueOf(getColor(R.color.colorPrimary))
                    } else {
                        null
                    }
            }
        }

    }

    /**
     * Called when MediTalk turns on, when a chat ends, and from onStart while MediTalk is on.
     * Without dating user info, it hides the badge row and syncs nothing. Otherwise it stores the
     * token in chatRepository.lastUserId before calling syncDatingInfo, and the result comes back
     * through the datingBadgeState observer.
     */
    fun loadDatingInfo() {

        val currentDatingUserWrapper = datingViewModel.currentDatingUser()
        val datingUserInfo = currentDatingUserWrapper.datingUserInfo
        if(datingUserInfo == null) {
            binding.navLayout.llMediTalkBadge.isVisible = false
        } else {
            // DatingUserId
            chatRepository.lastUserId = datingUserInfo.token
            // DatingBadge 取得
            chatListViewModel.syncDatingInfo()
        }

    }

    override fun onUserChanged(user : DatingUser) {

        // EMPTY

    }

    override fun onReady() {

        // EMPTY

    }

    /**
     * When a chat ends, the dating info and badge are loaded again; a chat that is only closed
     * (onChatClosed) does nothing.
     */
    override fun onChatEnded(chatId : String, userName : String) {

        // DatingBadge 取得
        loadDatingInfo()

    }

    override fun onChatClosed(chatId : String, userName : String) {}

    /**
     * appUpdateInfoDialog is lateinit and is used below, so onPrepareBinding must have set it
     * during super.onCreate.
     */
    override fun onCreate(savedInstanceState : Bundle?) {

        super.onCreate(savedInstanceState)

        // 紀錄
        analytics.initialize()
        // initialize is called before record, and record runs in lifecycleScope with a null second
        // argument.
        analytics.record(lifecycleScope, null)

        // The value is in seconds, the same unit as the stored timestamp and repeatSec in the
        // check below. If androidVersion does not parse it counts as 0, which fails the
        // comparison, so no dialog is shown. For example, with a stored 1000 and repeatSec 3600,
        // now 5000 shows the dialog (4600 < 5000) and now 4000 does not.
        val nowUnixTimestamp = System.currentTimeMillis() / 1000

        // 檢查是否有新版本
        remoteConfig.appUpdateInfoData?.let {

            // 當前 apk 版本小於資料中的版本 Int && 紀錄中的時間與現在的差超過設定的值
            if(54 < (it.androidVersion.toIntOrNull() ?: 0) && (chatService.sharedPreferences.getLong(UserSession.KEY_SHOW_APP_UPDATE_TIMESTAMP, 0) + it.repeatSec < nowUnixTimestamp)) {

                // 記錄本次顯示時間
                val prefEditor = chatService.sharedPreferences.edit()
                // The time is saved before the dialog is shown, so even if the user dismisses it,
                // it is not shown again until repeatSec has passed. commit writes it
                // synchronously.
                prefEditor.putLong(UserSession.KEY_SHOW_APP_UPDATE_TIMESTAMP, nowUnixTimestamp)
                prefEditor.commit()

                // 新版本檢查對話框設定
                this.appUpdateInfoDialog.configureFromStrings(
                    title = it.title,
                    content = it.message,
                    positiveText = this@MainActivity.getString(R.string.common_ok),
                    negativeText = if (it.type == 0) this@MainActivity.getString(R.string.common_cancel) else null,
                    imageUrl = it.media
                )
                // The callback receives the whole update data. Only type 0 also gets the cancel
                // button set in the configuration above; every other type shows OK alone.
                this.appUpdateInfoDialog.onPositiveCallback = MainAppUpdateRestartAction(
                    this,
                    it
                )
                this.appUpdateInfoDialog.showSafely()
            }

        }

        (chatService.remoteConfig.fetchAndActivate() as tasks.TaskResult).addOnCompleteListener(app.dispatch2.DispatchCallback(2, chatService))

        // 顯示
        tabViewModel.selectedTab.value = HomeViewModel.HomeTab.Main

    }

    /**
     * Runs on every start, not just the first one, so the review prompt, the dating badge and the
     * drawer header are all refreshed whenever the screen returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        // APK 評分
        reviewManager.triggerPromptForReview(this)
        // Dating info is loaded here only while remote config has MediTalk on.
        if(chatService.isMediaTalkOn) {
            loadDatingInfo()
        }
        // Refresh UI
        mainViewModel.getMyInfo()
    }

    companion object {

        const val DEFAULT_FRAGMENT_ID = 0

    }

}
