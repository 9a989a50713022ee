/*
 * Lets the user choose between all and part notifications. Tapping a row asks AccountViewModel to
 * update the profile. When updateResult reports Loaded, the check marks and bold labels are
 * redrawn from the notifType held in chatService's user detail. A Failed state shows its message
 * as a toast, and Loading changes nothing. The views are also drawn once in onCreate, so the
 * stored choice shows before any update is requested.
 */
package com.obtefen.police.mvvm.view.settings

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityNotificationSettingBinding
import app.model.NotificationSetting
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.PageState
import app.auth.AccountViewModel
import app.core.extension.showToast

class NotificationSettingActivity :
    BaseBindingChatFragment<ActivityNotificationSettingBinding>() {

    override fun onLoadData() {
        onThrottledClick(binding.ivBack) {
            isBackPressEnabled()
        }

        // A tap only sends the request; the check marks move later, when the Loaded state arrives,
        // and a failed update leaves them where they were.
        onThrottledClick(binding.llAllNotifications) {
            viewModel.updateProfile(notificationSetting = NotificationSetting.All)
        }

        onThrottledClick(binding.llPartNotifications) {
            viewModel.updateProfile(notificationSetting = NotificationSetting.Part)
        }
    }

    override fun onSetupListeners() {
        loadImageResource(binding.ivBack, R.drawable.icon_back)
        loadImageResource(binding.ivCheck, R.drawable.icon_checkmark)
        loadImageResource(binding.ivCheckSecond, R.drawable.icon_checkmark)
    }

    override fun onPostCreate() {
        viewModel.updateResult.observe(this) { pageState ->
            when (pageState) {
                is PageState.Loading -> Unit
                is PageState.Loaded ->
                    updateNotifTypeViews()

                is PageState.Failed ->
                    showToast(0, this, pageState.message)
            }
        }
    }

    private fun updateNotifTypeViews() {
        binding.run {
            // A missing or unrecognised notifType falls through to the else branch, so neither row
            // is marked and the views keep their current state.
            when (NotificationSetting.from(chatService.realUserDetail?.notifType)) {
                NotificationSetting.All -> {
                    ivCheck.visibility = View.VISIBLE
                    ivCheckSecond.visibility = View.INVISIBLE

                    tvAllNotifications.setTypeface(null, Typeface.BOLD)
                    tvPartNotifications.setTypeface(null, Typeface.NORMAL)
                }

                NotificationSetting.Part -> {
                    ivCheck.visibility = View.INVISIBLE
                    ivCheckSecond.visibility = View.VISIBLE

                    tvAllNotifications.setTypeface(null, Typeface.NORMAL)
                    tvPartNotifications.setTypeface(null, Typeface.BOLD)
                }

                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateNotifTypeViews()
    }

    /**
     * Koin's viewModel delegate is lazy, so the view model is created on its first use by a click
     * or the observe call.
     */
    val viewModel: AccountViewModel by viewModel()
}
