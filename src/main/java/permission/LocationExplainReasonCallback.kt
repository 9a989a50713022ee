/*
 * Supplies PermissionX with the rationale dialog for the dating screen's location request, worded
 * from the screen's own string resources.
 */
package permission

import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.police.R
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Explains why the dating screen asks for location before asking again.
 */
class LocationExplainReasonCallback(private val activity: DatingMainActivity) : ExplainReasonCallback {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // The denied permissions are passed through, so confirming the dialog makes PermissionX
        // ask again for exactly those.
        scope.showRequestReasonDialog(
            deniedList,
            activity.getString(R.string.permission_location_title),
            activity.getString(R.string.common_ok),
            activity.getString(R.string.common_cancel)
        )
    }
}
