/*
 * Hook for location access that was permanently denied; it leaves the outcome entirely to the
 * request result.
 */
package permission

import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * Location was denied for good. PermissionX then ends the request, and its result
 * (LocationRequestCallback) offers the screen's dialog to the app's settings page, once.
 */
class LocationForwardToSettingsCallback(private val activity: DatingMainActivity) : ForwardToSettingsCallback {

    /**
     * The scope is not used, so PermissionX shows no settings dialog of its own and the denial
     * reaches onResult unchanged.
     */
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) = Unit
}
