/*
 * Handles the install-unknown-apps step of the shared permission chain. request() completes at
 * once below API 26, when REQUEST_INSTALL_PACKAGES is not pending, when the package manager
 * already allows installs, or when there is no dispatcher. Otherwise the dispatcher runs it with
 * this step's callback. openSettings() launches the per-app unknown-sources screen through the
 * state's fragment.
 */
package permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

internal class InstallPackagesRequest(state: PermissionRequestState) : PermissionRequest(state) {
    override fun request() {
        if (!state.pendingPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES) || state.sdkVersion < Build.VERSION_CODES.O) { complete(); return }
        if (state.context.packageManager.canRequestPackageInstalls()) { complete(); return }
        if (state.dispatcher == null) { complete(); return }
        state.dispatcher?.runScoped(callback, arrayListOf(Manifest.permission.REQUEST_INSTALL_PACKAGES))
    }

    override fun openSettings(specials: List<String>) {
        val fragment = state.fragment()
        fragment.permissionState = state
        fragment.permissionRequest = this
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse("package:${fragment.requireActivity().packageName}"))
        fragment.installPackagesLauncher.launch(intent)
    }
}
