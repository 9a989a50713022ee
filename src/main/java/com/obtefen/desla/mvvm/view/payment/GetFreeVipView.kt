/*
 * Displays a button for claiming a free VIP period, with a countdown until the next claim is
 * allowed. Profile loading state switches between a progress bar and the button. Each loaded
 * profile recomputes the enabled state, the grey tint and the countdown from the repository's
 * profile and the device clock. Claiming launches a loader in the view model scope. A successful
 * claim, the end of a countdown and every resume reload the profile, which starts the same
 * recomputation again. initViewModel must run before observeData or a click, because both lateinit
 * fields are read there.
 */
package com.obtefen.desla.mvvm.view.payment

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.ui.BaseView
import app.billing2.DatingViewModel
import app.billing2.FreeVipLoader
import app.billing2.MeLoader
import com.obtefen.desla.databinding.ViewGetFreeVipBinding
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import com.obtefen.police.R
import app.callback2.BaseBindingView.Companion.setThrottledClick
import countdown.tick
import app.dating.DatingRepository
import chat.dialogs.LoadingDialog
import app.core.extension.showToast
import app.core.extension.simpleClassName
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.inject
import app.pages.PageState

class GetFreeVipView(context: Context, attrs: AttributeSet) :
    BaseView<ViewGetFreeVipBinding>(context, attrs) {

    private val deslaManager: DatingRepository by inject()
    private lateinit var viewModel: DatingViewModel
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Holds the running ticker so that a new countdown or a finished one cancels it first, keeping
     * at most one active.
     */
    private var countdownJob: Job? = null

    override fun getLayoutWidth(): Int =
        MATCH_PARENT
    override fun getLayoutHeight(): Int =
        WRAP_CONTENT

    override fun initListeners() {
        setThrottledClick(binding.llGetFreePro) { requestFreeVip() }
    }

    override fun release() {

    }

    override fun initViewModel() {
        viewModel = baseActivity!!.getViewModel()
        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = this@GetFreeVipView.baseActivity!!.supportFragmentManager
        }
    }

    override fun observeData() {
        viewModel.profileState.observe(baseActivity!!) { result ->
            when (result) {
                is PageState.Loading -> {
                    binding.llGetFreePro.isVisible = false
                    binding.progressBar.isVisible = true
                }

                is PageState.Loaded -> {
                    binding.llGetFreePro.isVisible = true
                    binding.progressBar.isVisible = false
                    // Reads the profile from the repository rather than from the state object, so
                    // values come from whatever the repository last stored.
                    val profile: MyDatingUserProfile? = deslaManager.profile
                    val newTimeLeft: Int? = profile?.nextFreeProExtendDay
                    // The stored time is in seconds and becomes milliseconds, so 100 becomes
                    // 100_000. A missing profile or time becomes 0, which always counts as already
                    // passed.
                    val lastNextFreeProActiveAt: Long = (profile?.nextFreeProActiveAt ?: 0L) * 1_000

                    val now = System.currentTimeMillis()
                    // The button is enabled only when a day count exists and the activation time
                    // has passed. If that time is 30 s ahead, timeLeftMillis is 30_000 and the
                    // button stays disabled.
                    val enabled: Boolean = newTimeLeft != null &&
                            now > lastNextFreeProActiveAt
                    val timeLeftMillis: Long = lastNextFreeProActiveAt - now

                    binding.llGetFreePro.isEnabled = enabled
                    binding.llGetFreePro.backgroundTintList = if (enabled) {
                        // A null tint restores the button's own background, and the grey tint
                        // marks it as unavailable.
                        null
                    } else {
                        ColorStateList.valueOf(baseActivity!!.getColor(R.color.color_979797))
                    }
                    binding.tvFreeProDays.text = baseActivity!!.getString(
                        R.string.payment_free_pro_days,
                        newTimeLeft
                    )

                    // A countdown starts only while time remains. Otherwise the countdown text is
                    // left as it was.
                    if (timeLeftMillis > 0) {
                        // Cancelling first stops repeated Loaded emissions from stacking several
                        // tickers that write the same text view.
                        countdownJob?.cancel()
                        countdownJob = null
                        // Each tick's value goes to updateCountdownText. Finishing reloads the
                        // profile, which normally emits Loaded again with an enabled button.
                        countdownJob = baseActivity!!.tick(
                            from = 0,
                            to = timeLeftMillis,
                            interval = 1_000,
                            onTick = { diff -> updateCountdownText(diff) },
                            onFinish = { cancelCountdownAndRefresh() }
                        )
                    }
                }

                is PageState.Failed -> Log.d(
                    simpleClassName(),
                    result.message ?: ""
                )
            }
        }

        viewModel.freeVipState.observe(baseActivity!!) {
            when (it) {
                is PageState.Loading -> loadingDialog.showSafely()
                is PageState.Failed -> loadingDialog.dismissIfShowing()
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    // After a successful claim the profile is reloaded so the new activation time
                    // disables the button and restarts the countdown.
                    refreshMyProfile()
                    baseActivity?.let {
                        showToast(0, it, it.getString(R.string.payment_free_pro_days_notification))
                    }
                }
            }
        }
    }

    private fun requestFreeVip() {
        // No request is sent while a membership is already active.
        if (deslaManager.hasActiveMembership()) return

        viewModel.viewModelScope.launch { FreeVipLoader(viewModel)() }
    }

    private fun refreshMyProfile() {
        viewModel.viewModelScope.launch { MeLoader(viewModel)() }
    }

    override fun getLifeCycleObserver(): LifecycleObserver? {
        return object : DefaultLifecycleObserver {
            /**
             * Reloading on every resume recomputes the remaining time against the current clock
             * after the screen was in the background.
             */
            override fun onResume(owner: LifecycleOwner) {
                refreshMyProfile()
            }
        }
    }

    fun cancelCountdownAndRefresh() {
        countdownJob?.cancel()
        countdownJob = null
        refreshMyProfile()
    }

    fun updateCountdownText(ms: Long) {
        // For 90_061_000 ms: totalSeconds 90061, days 1, hours 3661/3600 = 1, minutes 61/60 = 1,
        // seconds 1.
        val totalSeconds = ms / 1000
        val days = totalSeconds / 86400
        val hours = (totalSeconds % 86400) / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // Zero or negative input shows the claim-now text instead of the time parts.
        val text = if (ms > 0) {
            baseActivity!!.getString(
                R.string.common_days_hours_minutes_seconds,
                days, hours, minutes, seconds
            )
        } else {
            baseActivity!!.getString(R.string.payment_free_pro_days_get_now)
        }
        binding.tvFreeProDaysCountdown.text = text
    }

}
