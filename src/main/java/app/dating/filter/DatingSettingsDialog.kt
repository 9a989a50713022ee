/*
 * Presents a settings sheet with the app version and rows for terms of use, the block list,
 * sharing, contact and logout. Four of those rows are shown only when the repository's product is
 * ProductType.MediTalk, while the block list row keeps its layout visibility. Click handlers
 * resolve DeslaConstants from the global Koin context at tap time and open screens through
 * DatingNavigation. Logout goes through a confirmation dialog built in autoNext, which must run
 * before initCallback wires its callback.
 */
package app.dating.filter

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import app.dating.DatingRepository
import app.ui.BaseScreenFragment
import app.web.WebBrowser
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.databinding.DialogDatingSettingsBinding
import com.obtefen.desla.mvvm.view.user.DatingBlockUsersActivity
import com.obtefen.police.R
import dating.navigation.DatingNavigation
import dating.navigation.OpenDeslaPageAction
import dating2.ProductType
import event.DeslaFlowBus
import event.LogoutEvent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class DatingSettingsDialog : BaseScreenFragment<DialogDatingSettingsBinding>() {

    private val profileViewModel: DatingRepository by inject()

    private lateinit var confirmLogoutDialog: CommonDialog

    override fun isFullScreen() = false

    override fun autoNext() {
        confirmLogoutDialog = CommonDialog().apply {
            hostFragmentManager = this@DatingSettingsDialog.baseActivity!!.supportFragmentManager
            setTextResources(
                this@DatingSettingsDialog.baseActivity!!,
                R.string.dating_logout_title,
                R.string.dating_logout_content,
                R.string.common_ok,
                R.string.common_cancel
            )
        }
    }

    override fun buildLayout() {
        // The version shown is the fixed literal passed here, not a value read from the installed
        // package.
        binding.tvVersionInfo.text = baseActivity!!.getString(
            R.string.settings_current_app_version,
            "1.3.6"
        )

        // Terms, share, contact and logout rows appear only for MediTalk, and for any other
        // product all four are hidden.
        binding.llTermsOfUse.isVisible = profileViewModel.product == ProductType.MediTalk
        binding.llShareTheApp.isVisible = profileViewModel.product == ProductType.MediTalk
        binding.llContactUs.isVisible = profileViewModel.product == ProductType.MediTalk
        binding.llLogout.isVisible = profileViewModel.product == ProductType.MediTalk
    }

    override fun initCallback() {
        binding.llTermsOfUse.throttleClick {
            val activity = baseActivity!!
            // Constants are looked up again on each tap rather than held by the fragment.
            val termsOfUseUrl = GlobalContext.get().get<DeslaConstants>().termsOfUseUrl
            WebBrowser.open(activity, termsOfUseUrl)
        }

        binding.llBlackList.throttleClick {
            val activity = baseActivity!!
            DatingNavigation.openActivitySafely(
                activity,
                Intent(activity, DatingBlockUsersActivity::class.java),
                R.anim.anim_right_slide_in,
                R.anim.anim_right_slide_out
            )
        }

        binding.llShareTheApp.throttleClick {
            val activity = baseActivity!!
            val constants = GlobalContext.get().get<DeslaConstants>()
            // A plain-text ACTION_SEND carries the share text and is wrapped in a chooser with no
            // title, so the user picks the target app.
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, constants.shareAppText)
                type = "text/plain"
            }
            DatingNavigation.openActivitySafely(activity, Intent.createChooser(sendIntent, null))
        }

        binding.llContactUs.throttleClick {
            val activity = baseActivity!!
            val constants = GlobalContext.get().get<DeslaConstants>()
            // The contact URL goes out as an ACTION_VIEW intent, and an OpenDeslaPageAction built
            // from the same constants is handed to DatingNavigation along with it.
            DatingNavigation.openActivitySafely(
                activity,
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(constants.contactUsUrl)
                },
                R.anim.anim_right_slide_in,
                R.anim.anim_right_slide_out,
                OpenDeslaPageAction(activity, constants)
            )
        }

        binding.llLogout.throttleClick {
            confirmLogoutDialog.showSafely()
        }

        // Confirming only publishes LogoutEvent on DeslaFlowBus, so the logout itself is left to
        // whatever subscribes to that event.
        confirmLogoutDialog.onPositiveCallback = {
            DeslaFlowBus.publish(LogoutEvent)
        }
    }

    /**
     * This screen needs no retry, dismiss, dialog or content setup, so these overrides are left
     * empty.
     */
    override fun onRetry() {}

    override fun onDismiss() {}

    override fun initDialog() {}

    override fun initContent() {}
}
