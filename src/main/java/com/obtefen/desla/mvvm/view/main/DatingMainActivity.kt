/*
 * Hosts the dating screen: it builds the chat list fragment and three dialogs, wires the toolbar
 * buttons and the dialog callbacks, then adds the fragment and shapes the toolbar for the current
 * product. onLoadData and onSetupListeners read the lateinit fields set in onViewCreated, so that
 * hook must run first. Each onStart asks for fine and coarse location through PermissionX and
 * refreshes the exposure label. A Loaded matching-users page from the view model schedules one
 * unique WorkManager notification, timed to that page's expiry. Cancelling the permission dialog
 * reloads matching users from coordinates stored in shared preferences.
 */
package com.obtefen.desla.mvvm.view.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.dating.DatingRepository
import com.permissionx.guolindev.PermissionX
import org.koin.android.ext.android.inject
import app.billing2.DatingViewModel
import app.billing2.MatchingUsersLoader
import app.chat2.BaseChatFragment as BaseActivity
import app.core.extension.finishSlideBottom
import app.core.extension.setStatusBarStyle
import app.dating.filter.CommonDialog
import app.dating.filter.DatingFilterDialog
import app.dating.filter.DatingMatchSuccessDialog
import app.event.GeneralEvent
import app.event.GeneralFlowBus
import chat.DatingChatListFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.obtefen.desla.databinding.ActivityDatingMainBinding
import com.obtefen.desla.mvvm.model.data.DatingMatchingUsersData
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.desla.mvvm.view.profile.MyDatingProfileActivity
import com.obtefen.desla.notification.DatingNotificationWorker
import com.obtefen.police.R
import dating.ExposureLevel
import dating.navigation.DatingNavigation
import dating2.ProductType
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.LocationExplainReasonCallback
import permission.LocationForwardToSettingsCallback
import permission.LocationRequestCallback
import preferences.AppPreferences
import app.pages.PageState
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DatingMainActivity : BaseActivity<ActivityDatingMainBinding>() {

    /**
     * Koin-supplied view model; its matchingUsers feed drives notification scheduling, and
     * updateUserLocation reloads it.
     */
    private val viewModel: DatingViewModel by viewModel()

    /**
     * Koin-injected repository, read for the product type, the user's profile and the stored
     * coordinates.
     */
    private val preferences: DatingRepository by inject()

    /**
     * The lateinit fields below are set in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var datingChatListFragment: DatingChatListFragment

    lateinit var filterDialog: DatingFilterDialog

    lateinit var datingMatchSuccessDialog: DatingMatchSuccessDialog

    lateinit var permissionDialog: CommonDialog

    lateinit var locationClient: FusedLocationProviderClient

    override fun isChatroomScreen(): Boolean = true

    /**
     * The back arrow calls this too. DATING_EXITED is published only when this screen is the task
     * root and the product is not MediTalk; the screen always closes with a slide-down and returns
     * true.
     */
    override fun isBackPressEnabled(): Boolean {
        if (isTaskRoot && preferences.product != ProductType.MediTalk) {
            GeneralFlowBus.publish(GeneralEvent.DATING_EXITED)
        }
        finishSlideBottom()
        return true
    }

    override fun onViewCreated() {
        datingChatListFragment = DatingChatListFragment()
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Only the texts are set here; the button callbacks are attached in onLoadData.
        permissionDialog = CommonDialog().apply {
            hostFragmentManager = supportFragmentManager
            setTextResources(
                context = this@DatingMainActivity,
                headerTextRes = R.string.permission_location_title,
                messageText = null,
                positiveButtonTextRes = R.string.common_ok,
                negativeButtonTextRes = R.string.common_cancel
            )
        }
        datingMatchSuccessDialog = DatingMatchSuccessDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        filterDialog = DatingFilterDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
    }

    override fun onLoadData() {
        binding.ivBack.onThrottledClick { isBackPressEnabled() }
        binding.ivUserAvatar.onThrottledClick {
            DatingNavigation.startActivityWithAnimation(
                this,
                Intent(this, MyDatingProfileActivity::class.java),
                R.anim.anim_right_slide_in,
                R.anim.anim_right_slide_out
            )
        }
        binding.ivFilter.onThrottledClick { filterDialog.showSafely() }
        binding.ivPro.onThrottledClick { DatingNavigation.openPayment(this) }

        // Positive opens this app's system details page so location can be granted by hand;
        // negative reloads matching users from the stored coordinates instead.
        permissionDialog.apply {
            onPositiveCallback = {
                val context: Context = this@DatingMainActivity
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.packageName)
                ).apply {
                    // The settings page is started in its own task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                ActivityNavigator.startActivitySafely(
                    context,
                    intent,
                    R.anim.anim_right_slide_in,
                    R.anim.anim_right_slide_out
                )
            }

            onNegativeCallback = {
                updateUserLocation()
            }
        }
    }

    override fun onInitialize() {
        setStatusBarStyle(
            statusBarColor = ContextCompat.getColor(application, android.R.color.white),
            isStatusBarLight = true,
            navigationBarColor = ContextCompat.getColor(application, android.R.color.white),
            isNavigationBarLight = true
        )
    }

    override fun onSetupListeners() {
        // The chat list is added under a tag made from its hash code.
        supportFragmentManager.commit {
            add(
                binding.fragmentContainerView.id,
                datingChatListFragment,
                datingChatListFragment.hashCode().toString()
            )
            // Recording the add on the back stack means popping it removes the chat list from the
            // container again.
            addToBackStack(null)
        }

        // The fragment's own filter button opens the same dialog as the toolbar icon.
        datingChatListFragment.onFilterClick = {
            filterDialog.showSafely()
        }

        val firstPhoto = preferences.profile?.getFirstPhoto()
        // A bundled placeholder is shown when there is no profile or the profile has no first
        // photo.
        if (firstPhoto == null) {
            loadImageResource(binding.ivUserAvatar, R.drawable.icon_dating_avatar_placeholder)
        } else {
            imageLoader.load(binding.ivUserAvatar, firstPhoto)
        }

        binding.apply {
            // Nstation shows the filter only; MediTalk shows Pro only and no back arrow; any other
            // product shows both, with the filter re-anchored next to the avatar.
            when (preferences.product) {
                ProductType.Nstation -> {
                    ivPro.isGone = true
                    ivFilter.isVisible = true
                }

                ProductType.MediTalk -> {
                    ivPro.isVisible = true
                    ivFilter.isGone = true
                    ivBack.isGone = true

                    // Leaves onSetupListeners early, so the ivBack.isVisible line below is skipped
                    // and the back arrow stays hidden.
                    return
                }

                else -> {
                    ivPro.isVisible = true
                    ivFilter.isVisible = true

                    // Drops the filter's start-to-end link and ties its end to the avatar
                    // container's start, placing it just left of the avatar.
                    val layoutParams = ivFilter.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.apply {
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                        endToStart = flUserAvatar.id
                    }

                    // Reassigning the edited params makes the view pick up the new constraints.
                    ivFilter.layoutParams = layoutParams
                }
            }
            ivBack.isVisible = true
        }
    }

    override fun onPostCreate() {
        // The observer is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        viewModel.matchingUsers.observe(this) { handleCallback(it) }
    }

    /**
     * Only Loaded pages act; Failed and Loading states are ignored.
     */
    private fun handleCallback(callback: PageState<*>) {
        when (callback) {
            is PageState.Failed -> { /*Do Nothing*/
            }

            is PageState.Loading -> {}

            is PageState.Loaded<*> -> {
                // The data is cast without a check, so any other payload type throws
                // ClassCastException.
                val datingMatchingUsersData = callback.data as DatingMatchingUsersData
                val expiredAt = datingMatchingUsersData.info.expiredAt
                // timeInMillis is epoch time whatever the zone; dividing by 1000 gives seconds,
                // the unit expiredAt is compared in.
                val currentMillis = Calendar.getInstance(TimeZone.getTimeZone(getZoneId())).timeInMillis / 1000
                // Example: expiredAt 5,000 and a current time of 4,400 give a 600, so the worker
                // is delayed about ten minutes.
                val expiredDuration = expiredAt - currentMillis

                // Fire the dating notification once the matching info expires
                val datingNotificationRequest = OneTimeWorkRequestBuilder<DatingNotificationWorker>()
                    .setConstraints(Constraints.NONE)
                    .setInitialDelay(expiredDuration, TimeUnit.SECONDS)
                    .addTag("medi_talk_dating_notification")
                    .build()

                // One refresh a matching period: a request still waiting under the tag is kept.
                WorkManager.getInstance(this)
                    .enqueueUniqueWork("medi_talk_dating_notification", ExistingWorkPolicy.KEEP, datingNotificationRequest)
            }
        }
    }

    /**
     * The matched user is stored on the dialog before showing it, so the dialog has it when it
     * displays.
     */
    override fun onUserChanged(user: DatingUser) {
        datingMatchSuccessDialog.datingUser = user
        datingMatchSuccessDialog.showSafely()
    }

    override fun onStart() {
        super.onStart()

        // All three PermissionX callbacks get this activity as their context.
        val requestCallback = LocationRequestCallback(this)
        val explainReasonCallback = LocationExplainReasonCallback(this)
        val forwardToSettingsCallback = LocationForwardToSettingsCallback(this)

        // The request runs on every start, so returning from the settings page checks the
        // permission again.
        PermissionX.init(this).permissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .onExplainRequestReason(explainReasonCallback)
            .onForwardToSettings(forwardToSettingsCallback)
            .request(requestCallback)

        // With no profile the exposure passed is null; ExposureLevel.from maps it to a level whose
        // emoji string resource is shown.
        binding.tvUserExposure.text = getString(ExposureLevel.from(preferences.profile?.exposure).emoji)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Declared as an activity extension inside the companion so it can reach the activity's
         * private viewModel and preferences.
         */
        private fun DatingMainActivity.updateUserLocation() {
            val datingViewModel = viewModel
            // A missing stored value falls back to 0f, so both coordinates become 0.0.
            val longitude = preferences.sharedPreferences.getFloat(AppPreferences.KEY_LONGITUDE, 0f).toDouble()
            val latitude = preferences.sharedPreferences.getFloat(AppPreferences.KEY_LATITUDE, 0f).toDouble()
            // The load runs in viewModelScope, so it belongs to the view model's lifetime rather
            // than the activity's.
            datingViewModel.viewModelScope.launch { MatchingUsersLoader(datingViewModel, latitude = latitude, longitude = longitude)() }
        }
    }
}
