/*
 * Hosts the activity-result launchers that the special-permission steps start, and turns each
 * return from a settings page into a granted or denied outcome on the shared request state. A step
 * sets permissionState and permissionRequest before it launches. Each launcher callback checks the
 * permission against the system again, records the outcome through settle and advances the chain.
 * The launchers are field initializers because registerForActivityResult may only be called before
 * the fragment is created.
 */
package permission

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Invisible fragment that opens the settings pages of the special permissions and settles the
 * waiting step once the user comes back.
 */
internal class PermissionFragment : Fragment() {

    /**
     * Both fields must be set before any launcher returns; if either is null, settle returns early
     * and the chain never advances.
     */
    var permissionState: PermissionRequestState? = null
    var permissionRequest: PermissionRequest? = null

    val overlayLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onOverlayGranted() }

    val writeSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onWriteSettingsGranted() }

    val allFilesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAllFilesGranted() }

    /**
     * Below Android O (API 26) canRequestPackageInstalls does not exist, so the check is skipped
     * and the permission counts as granted.
     */
    val installPackagesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                requireContext().packageManager.canRequestPackageInstalls()
            settle(Manifest.permission.REQUEST_INSTALL_PACKAGES, granted)
        }

    /**
     * This is a runtime permission, so the granted flag from the system dialog is used instead of
     * checking again.
     */
    val backgroundLocationLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            settle(Manifest.permission.ACCESS_BACKGROUND_LOCATION, granted)
        }

    /**
     * On older versions (below M for overlay and write settings, below R for all-files access)
     * these special grants do not exist, so they count as granted.
     */
    fun onOverlayGranted() {
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(requireContext())
        settle(Manifest.permission.SYSTEM_ALERT_WINDOW, granted)
    }

    fun onWriteSettingsGranted() {
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(requireContext())
        settle(Manifest.permission.WRITE_SETTINGS, granted)
    }

    fun onAllFilesGranted() {
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
        settle(Manifest.permission.MANAGE_EXTERNAL_STORAGE, granted)
    }

    /** A granted permission leaves the pending set; either way the waiting step completes. */
    private fun settle(permission: String, granted: Boolean) {
        val state = permissionState ?: return
        val request = permissionRequest ?: return
        if (granted) {
            // A denied permission stays in pendingPermissions, and finish() reports it from there
            // as denied.
            state.grantedPermissions.add(permission)
            state.pendingPermissions.remove(permission)
        }
        request.complete()
    }

    companion object {
        const val TAG = "PermissionFragment"
    }
}
