/*
 * Handles the all-files-access step of a permission chain that shares a PermissionRequestState.
 * request() calls complete() at once unless MANAGE_EXTERNAL_STORAGE is pending, the device runs
 * API 30 or later, access is not yet held and a dispatcher exists. Only then does the dispatcher
 * get the permission with this step's callback. openSettings() launches the system all-files
 * screen through the state's fragment, or reports the grant if access is already held.
 */
package permission

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings

internal class AllFilesAccessRequest(state: PermissionRequestState) : PermissionRequest(state) {
    override fun request() {
        if (!state.pendingPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { complete(); return }
        if (Environment.isExternalStorageManager()) { complete(); return }
        if (state.dispatcher == null) { complete(); return }
        state.dispatcher?.runScoped(callback, arrayListOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE))
    }

    override fun openSettings(specials: List<String>) {
        val fragment = state.fragment()
        fragment.permissionState = state
        fragment.permissionRequest = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            fragment.allFilesLauncher.launch(intent)
        } else fragment.onAllFilesGranted()
    }
}
