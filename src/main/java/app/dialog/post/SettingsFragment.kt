/*
 * Builds a settings sheet whose rows open the terms page, the blocked-users and notification
 * screens, a share chooser and a contact page, and whose logout row asks for confirmation first.
 * setupViewModel creates the confirm dialog and fetches the activity-scoped AccountViewModel.
 * setupClickListeners then wires the rows and attaches the dialog's positive callback, so it
 * depends on setupViewModel having run first, or the lateinit fields throw. A confirmed logout
 * runs LogoutJob in the view model's coroutine scope, which is tied to the activity-scoped view
 * model rather than to this fragment.
 */
package app.dialog.post

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.ui.BaseFragment
import com.obtefen.police.R
import com.obtefen.police.constants.Constants
import com.obtefen.police.databinding.ActivitySettingsBinding
import com.obtefen.police.mvvm.view.settings.BlockedUsersActivity
import com.obtefen.police.mvvm.view.settings.NotificationSettingActivity
import app.ui.dialog.CommonDialogFragment
import kotlinx.coroutines.launch
import navigation.ContactUsFallback
import app.ui.navigation.Navigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.auth.AccountViewModel
import app.auth.LogoutJob
import web.WebActivity

class SettingsFragment : BaseFragment<ActivitySettingsBinding>() {

    override fun isFullScreen() = false

    /**
     * These run at construction, so both flags are already set before any lifecycle callback of
     * the base class executes.
     */
    init {
        expandOnStart = true
        skipCollapsed = true
    }

    override fun setupViewModel() {
        confirmLogoutDialog = CommonDialogFragment().apply {
            // The dialog is hosted by the activity's fragment manager; act!! throws if the
            // fragment has no activity when this runs.
            hostFragmentManager = this@SettingsFragment.act!!.supportFragmentManager
            configureFromResources(
                R.string.logout_title,
                R.string.logout_content,
                R.string.common_ok,
                R.string.common_cancel
            )
        }
        // Obtained from the activity, so this instance is shared with any other screen of the same
        // activity that asks for AccountViewModel.
        accountViewModel = act!!.getViewModel()
    }

    override fun setupClickListeners() {
        binding.llTermsOfUse.onClick {
            val activity = act!!
            WebActivity.start(activity, get<Constants>().termsOfUseUrl)
        }

        binding.llBlackList.onClick {
            val activity = act!!
            Navigator.startActivitySafely(
                activity,
                Intent(activity, BlockedUsersActivity::class.java),
                R.anim.anim_right_slide_in,
                R.anim.anim_right_slide_out
            )
        }

        binding.llNotification.onClick {
            val activity = act!!
            Navigator.startActivitySafely(
                activity,
                Intent(activity, NotificationSettingActivity::class.java),
                R.anim.anim_right_slide_in,
                R.anim.anim_right_slide_out
            )
        }

        binding.llShareTheApp.onClick {
            val activity = act!!
            val constants = get<Constants>()
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, constants.shareText)
            sendIntent.type = "text/plain"
            // A null title leaves the chooser heading to the system default.
            val chooser = Intent.createChooser(sendIntent, null)
            Navigator.startActivitySafely(activity, chooser)
        }

        binding.llContactUs.onClick {
            val activity = act!!
            val constants = get<Constants>()
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Uri.parse does not validate the string, so a malformed contactUsUrl is only noticed
            // when the intent is resolved; ContactUsFallback is handed to the navigator together
            // with the intent.
            intent.data = Uri.parse(constants.contactUsUrl)
            Navigator.startActivitySafely(
                activity,
                intent,
                R.anim.anim_right_slide_in,
                R.anim.anim_right_slide_out,
                ContactUsFallback(activity, constants)
            )
        }

        binding.llLogout.onClick {
            confirmLogoutDialog.showSafely()
        }
        // Registered once here, so the logout row itself only shows the dialog and the logout runs
        // from this callback.
        confirmLogoutDialog.onPositiveCallback = {
            val viewModel = accountViewModel
            viewModel.viewModelScope.launch {
                // Launched in viewModelScope, so the job is not cancelled when this fragment
                // closes; it is cancelled only when the activity-scoped view model is cleared.
                LogoutJob(viewModel).execute()
            }
        }
    }

    override fun initViews() {
        // Fills the format argument of the version resource with a literal version string.
        binding.tvVersionInfo.text = getString(
            R.string.settings_current_app_version, "1.3.6"
        )
    }

    override fun observeData() {

    }

    override fun onDismiss() {

    }

    override fun onConfirm() {

    }

    /**
     * Both are assigned in setupViewModel; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountViewModel: AccountViewModel
    lateinit var confirmLogoutDialog: CommonDialogFragment
}
