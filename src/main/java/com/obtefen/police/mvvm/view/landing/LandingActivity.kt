/*
 * Decides where the app goes after launch, using the stored user's review status and any
 * notification data in the launching intent. When the remote config fetch completes, a user with
 * valid or still-running access has their info and then their profile refreshed; anyone else goes
 * to login. Once the profile request ends, whether it loaded or failed, dataPayload picks the
 * screen to open: a post, a chat room, a desla chat room, login or the main screen. Each route
 * ends with finishFade, which closes this screen.
 */
package com.obtefen.police.mvvm.view.landing

import com.obtefen.police.mvvm.model.data.realm.reviewStatus
import android.content.Intent
import android.os.Bundle
import android.util.Log

import app.ui.dialog.BaseBindingChatFragment

import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.ActivityLandingBinding
import com.obtefen.police.mvvm.model.data.notification.DataPayload
import com.obtefen.police.mvvm.model.remoteconfig.RemoteConfigRepository
import com.obtefen.police.mvvm.view.login.LoginActivity

import app.model.NotificationType
import app.model.ReviewStatus

import app.dating.DatingRepository
import dating2.NotificationType as DatingNotificationType
import app.ui.navigation.Navigation
import dating.navigation.DatingNavigation
import app.auth.AccountViewModel
import app.billing2.DatingAccountViewModel
import app.core.extension.finishFade
import app.core.extension.simpleClassName
import app.core.extension.toJsonString
import app.pages.PageState
import event.AppEvent
import event.AppEventBus

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class LandingActivity : BaseBindingChatFragment<ActivityLandingBinding>(){

    companion object{
        const val NO_FLAGS = 0
    }

    /**
     * Returning false turns off back navigation, so the screen stays up until one of the navigate
     * paths replaces it.
     */
    override fun isBackPressEnabled(): Boolean = false

    private val userViewModel: AccountViewModel by viewModel()
    private val loginViewModel: DatingAccountViewModel by viewModel()
    private val sessionStore: DatingRepository by inject()
    private val remoteConfig: RemoteConfigRepository by inject()

    /**
     * Stays null when the intent carries none of the seven extras read in onPrepareBinding; the
     * profile observers then fall through to the main screen.
     */
    private var dataPayload: DataPayload? = null

    override fun onViewCreated() {

    }

    override fun onLoadData() {
        // Runs once the fetch started in onCreate completes, so the access check always follows a
        // config fetch. The locally stored user info is handed to chatService first, even if it is
        // null.
        remoteConfig.setOnFetchCompletedListener{
            val myUserDetailInfo = userViewModel.repository.getMyUserDetailInfo()
            chatService.updateUserInfo(myUserDetailInfo, null)
            // A null user info makes both flags false, so a launch with no stored user goes to
            // login.
            val isUserInfoValid =
                myUserDetailInfo?.reviewStatus ==
                        ReviewStatus.Passed
            // Access is still granted while the expiry time (in seconds) lies in the future
            val isUserInTrialPeriod =
                myUserDetailInfo?.reviewStatus == ReviewStatus.PassWithExpired
                        && (myUserDetailInfo.accessExpiredAt ?: 0L) > (System.currentTimeMillis().div(1000))
            // Example: status PassWithExpired with accessExpiredAt 1700 and a current time of 1600
            // seconds gives a trial value of true, so getMyInfo runs. A null accessExpiredAt
            // counts as 0, which is never in the future, so that user goes to login.
            if (isUserInfoValid.or(isUserInTrialPeriod).not()) {
                navigateToLogin()
            } else {
                // The result comes back through myInfoResult, which is observed in onPostCreate.
                userViewModel.getMyInfo()
            }
        }

    }

    override fun onLoaded() {

    }

    override fun onPrepareBinding() {
        var event = intent.getStringExtra("event")
        var imageUrl = intent.getStringExtra("imageUrl")
        var postId = intent.getStringExtra("post_id")
        var chatId = intent.getStringExtra("chat_id")
        var userId = intent.getStringExtra("user_id")
        var name = intent.getStringExtra("name")
        var deslaChatId = intent.getStringExtra("desla_chat_id")

        // One non-null extra is enough to build a payload; the other fields stay null and each
        // branch checks the one it needs.
        if (event == null && imageUrl == null && postId == null && chatId == null && userId == null && name == null && deslaChatId == null) {
            dataPayload = null
        } else {
            dataPayload = DataPayload(event,imageUrl,postId, chatId, userId, name, deslaChatId)
        }
    }

    override fun onPostCreate() {
        // Loaded and Failed both go on to the profile fetch, so a failed info refresh does not
        // stop routing. Loading does nothing and waits for the next state.
        userViewModel.myInfoResult.observe(this){
            when(it){
                is PageState.Loading -> {
                }
                is PageState.Loaded -> {
                    // The id comes from chatService, which onLoadData updated, and falls back to
                    // an empty string when no real user detail is set.
                    loginViewModel.fetchUserProfile(chatService.realUserDetail?.userId?:"")
                }
                is PageState.Failed -> {
                    loginViewModel.fetchUserProfile(chatService.realUserDetail?.userId?:"")
                }
            }
        }

        // This observer makes the final routing choice. Loading waits, and the Loaded and Failed
        // branches route in the same way.
        loginViewModel.profileState.observe(this) {
            when(it){
                is PageState.Loading -> {}

                is PageState.Loaded -> {
                    if (dataPayload != null) {
                        Log.d("${this.simpleClassName()}", "dataPayload: ${dataPayload?.toJsonString()}")
                        val postId = dataPayload?.postId
                        val chatId = dataPayload?.chatId
                        val deslaChatId = dataPayload?.deslaChatId ?: ""
                        // Events that this enum does not match fall into the else branch below,
                        // where they are parsed again as dating notification types.
                        val notificationType = NotificationType.from(dataPayload?.event)


                        // With no postId the user goes to the main screen. Otherwise isChat is
                        // passed through to the post detail screen.
                        fun finalizeNoData(isChat: Boolean){
                            if (postId == null) {
                                navigateToMain()
                            } else {
                                Navigation.navigator.openPostDetail(this, postId, isChat)
                                finishFade()
                            }
                        }

                        // Opens the chat room for chatId, or the main screen when the payload has
                        // no chat id.
                        fun finalizeChat(){
                            if (chatId == null) {
                                navigateToMain()
                            } else {
                                Navigation.navigator.openChatroom(this, chatId)
                                finishFade()
                            }
                        }

                        when(notificationType){
                            // Replies and upvotes open the post with isChat set to true; new posts
                            // and super likes open it with false.
                            NotificationType.POST_REPLY, NotificationType.COMMENT_UPVOTED -> {
                                finalizeNoData(true)
                            }
                            NotificationType.NEW_POST, NotificationType.SUPER_LIKE -> {
                                finalizeNoData(false)
                            }
                            NotificationType.NEW_MESSAGE -> {
                                finalizeChat()
                            }
                            else -> {
                                // Only these two desla events open the dating chat room, and only
                                // while the session store holds a profile; every other event goes
                                // to login. A missing deslaChatId is passed on as an empty string.
                                val deslaNotificationType = DatingNotificationType.from(dataPayload?.event)
                                if(deslaNotificationType == DatingNotificationType.DESLA_NEW_MESSAGE || deslaNotificationType == DatingNotificationType.DESLA_READ_CHAT){
                                    val profile = sessionStore.profile
                                    if(profile != null){
                                        DatingNavigation.openChatroom(this,deslaChatId)
                                        finishFade()
                                    }else{
                                        navigateToMain()
                                    }
                                }else{
                                    navigateToLogin()
                                }
                            }
                        }
                    } else {
                        navigateToMain()
                    }
                }
                is PageState.Failed -> {
                    // A failed profile fetch still routes from the payload in the same way as
                    // Loaded, so the user is not left on this screen.
                    if (dataPayload != null) {
                        Log.d("${this.simpleClassName()}", "dataPayload: ${dataPayload?.toJsonString()}")
                        val postId = dataPayload?.postId
                        val chatId = dataPayload?.chatId
                        val deslaChatId = dataPayload?.deslaChatId ?: ""

                        val notificationType = NotificationType.from(dataPayload?.event)

                        fun finalizeNoData(isChat: Boolean){
                            if (postId == null) {
                                navigateToMain()
                            } else {
                                Navigation.navigator.openPostDetail(this, postId, isChat)
                                finishFade()
                            }
                        }

                        fun finalizeChat(){
                            if (chatId == null) {
                                navigateToMain()
                            } else {
                                Navigation.navigator.openChatroom(this, chatId)
                                finishFade()
                            }
                        }

                        when(notificationType){
                            NotificationType.POST_REPLY, NotificationType.COMMENT_UPVOTED -> {
                                finalizeNoData(true)
                            }
                            NotificationType.NEW_POST, NotificationType.SUPER_LIKE -> {
                                finalizeNoData(false)
                            }
                            NotificationType.NEW_MESSAGE -> {
                                finalizeChat()
                            }
                            else -> {
                                val deslaNotificationType = DatingNotificationType.from(dataPayload?.event)
                                if(deslaNotificationType == DatingNotificationType.DESLA_NEW_MESSAGE || deslaNotificationType == DatingNotificationType.DESLA_READ_CHAT){
                                    val profile = sessionStore.profile
                                    if(profile != null){
                                        DatingNavigation.openChatroom(this,deslaChatId)
                                        finishFade()
                                    }else{
                                        navigateToMain()
                                    }
                                }else{
                                    navigateToLogin()
                                }
                            }
                        }



                    } else {
                        navigateToMain()
                    }
                }

            }
        }
    }

    /**
     * Slides the login screen in, then finishFade closes this screen so it does not stay
     * underneath.
     */
    private fun navigateToLogin() {
            val loginIntent = Intent(this, LoginActivity::class.java)
        Navigation.navigator.startActivitySafely(this,loginIntent,
            R.anim.anim_right_slide_in,R.anim.anim_right_slide_out)
            finishFade()
    }

    /**
     * The default destination whenever the payload is missing or lacks the id a route needs.
     */
    private fun navigateToMain() {
        Navigation.navigator.openMain(this)
        finishFade()
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // Announce that this screen was started on top of an existing task
        if(!isTaskRoot) {
            val application = TorletiaApplication.application
            val event = AppEvent.LANDING_NOT_TASK_ROOT
            // emit is a suspending call, so it runs in a coroutine. GlobalScope does not belong to
            // this activity, so the emit is not cancelled when finishFade closes the screen.
            GlobalScope.launch {
                AppEventBus.events.emit(event)
            }
        }
        // Starts the fetch whose completion listener, set in onLoadData, begins the access check
        // and routing chain.
        remoteConfig.fetch()
    }


}
