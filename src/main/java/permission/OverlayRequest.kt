/*
 * Handles the draw-over-other-apps step of the shared permission chain. On API 23 and later,
 * request() completes if overlays are already allowed or no dispatcher is set, and otherwise hands
 * SYSTEM_ALERT_WINDOW to the dispatcher. On older versions it records the grant itself.
 * openSettings() launches the per-app overlay settings screen through the state's fragment.
 */
package permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

internal class OverlayRequest(state: PermissionRequestState) : PermissionRequest(state) {
    override fun request() {
        if (!state.pendingPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) { complete(); return }
        if (state.sdkVersion >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(state.context)) { complete(); return }
            if (state.dispatcher == null) { complete(); return }
            state.dispatcher?.runScoped(callback, arrayListOf(Manifest.permission.SYSTEM_ALERT_WINDOW))
            // Returning here keeps the pre-23 grant bookkeeping below from running once the
            // dispatcher owns the request.
            return
        }
        // Below API 23 the permission is treated as granted without a request
        state.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
        state.pendingPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)

        complete()
    }

    override fun openSettings(specials: List<String>) {
        val fragment = state.fragment()
        fragment.permissionState = state
        fragment.permissionRequest = this
        if (!Settings.canDrawOverlays(fragment.requireContext())) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).setData(Uri.parse("package:${fragment.requireActivity().packageName}"))
            fragment.overlayLauncher.launch(intent)
        } else fragment.onOverlayGranted()
    }
}
