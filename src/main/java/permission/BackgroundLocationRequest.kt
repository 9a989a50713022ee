/*
 * Handles the background-location step of the shared permission chain. request() completes without
 * asking when ACCESS_BACKGROUND_LOCATION is not pending, is already granted, or when neither fine
 * nor coarse location is held. Otherwise it asks through the dispatcher or, when none is set,
 * through the fragment's launcher. openSettings() always relaunches that fragment request.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.content.ContextCompat

internal class BackgroundLocationRequest(state: PermissionRequestState) : PermissionRequest(state) {
    override fun request() {
        if (!state.pendingPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) { complete(); return }
        // Below API 29 the permission moves from pending to deferred, but execution still
        // continues to the grant checks below instead of returning.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            state.pendingPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            state.deferredPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        val granted = ContextCompat.checkSelfPermission(state.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PERMISSION_GRANTED
        if (granted) { complete(); return }
        val fine = ContextCompat.checkSelfPermission(state.context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(state.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED
        if (!fine && !coarse) { complete(); return }
        // Unlike the other special-permission steps, a missing dispatcher does not end this step;
        // the fragment's launcher requests the permission directly instead.
        if (state.dispatcher == null) {
            val fragment = state.fragment()
            fragment.permissionState = state
            fragment.permissionRequest = this
            fragment.backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            state.dispatcher?.runScoped(callback, arrayListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        }
    }

    override fun openSettings(specials: List<String>) {
        val fragment = state.fragment()
        fragment.permissionState = state
        fragment.permissionRequest = this
        fragment.backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
