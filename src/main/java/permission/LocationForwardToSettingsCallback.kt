package permission

import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * Location was denied for good: the screen's permission dialog leads to the app's settings page.
 */
class LocationForwardToSettingsCallback(private val activity: DatingMainActivity) : ForwardToSettingsCallback {

    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        activity.permissionDialog.showSafely()
    }
}
