/*
 * Handles the modify-system-settings step of the shared permission chain, following the same
 * pattern as the overlay step but using WRITE_SETTINGS and Settings.System.canWrite. On API 23 and
 * later it completes when writing is allowed or no dispatcher exists, and otherwise defers to the
 * dispatcher. Older versions mark the permission granted and drop it from pending before calling
 * complete().
 */
package permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

internal class WriteSettingsRequest(state: PermissionRequestState) : PermissionRequest(state) {
    override fun request() {
        if (!state.pendingPermissions.contains(Manifest.permission.WRITE_SETTINGS)) { complete(); return }
        if (state.sdkVersion >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(state.context)) { complete(); return }
            if (state.dispatcher == null) { complete(); return }
            state.dispatcher?.runScoped(callback, arrayListOf(Manifest.permission.WRITE_SETTINGS))
            return
        }
        // Below API 23 the permission is treated as granted without a request
        state.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
        state.pendingPermissions.remove(Manifest.permission.WRITE_SETTINGS)

        complete()
    }

    override fun openSettings(specials: List<String>) {
        val fragment = state.fragment()
        fragment.permissionState = state
        fragment.permissionRequest = this
        // When writing is already allowed, the settings screen is skipped and the fragment's
        // onWriteSettingsGranted handler runs at once.
        if (!Settings.System.canWrite(fragment.requireContext())) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:${fragment.requireActivity().packageName}"))
            fragment.writeSettingsLauncher.launch(intent)
        } else fragment.onWriteSettingsGranted()
    }
}
