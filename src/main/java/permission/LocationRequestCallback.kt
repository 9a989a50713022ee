/*
 * Ends the dating screen's location request in one of two ways: it shows the screen's permission
 * dialog, or it refreshes the stored coordinates and then loads users.
 */
package permission

import android.annotation.SuppressLint
import app.dating.DatingRepository
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.permissionx.guolindev.callback.RequestCallback
import org.koin.core.context.GlobalContext

/**
 * Result of the location request on the dating main screen. With access granted the last known
 * position is stored, then matching users are loaded from the stored coordinates (the step the
 * settings dialog's cancel also takes); without it the settings dialog is offered.
 */
class LocationRequestCallback(private val activity: DatingMainActivity) : RequestCallback {

    /**
     * The lint check is silenced because this code runs only after PermissionX reports every
     * requested permission as granted.
     */
    @SuppressLint("MissingPermission")
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // A partial grant counts as a denial, because allGranted is false whenever deniedList is
        // not empty.
        if (!allGranted) {
            activity.permissionDialog.showSafely()
            return
        }
        // The listener is bound to the activity, so it is dropped if the activity stops before the
        // location arrives.
        activity.locationClient.lastLocation.addOnSuccessListener(activity) { location ->
            // Without a known position the stored coordinates are kept.
            if (location != null) {
                val repository = GlobalContext.get().get<DatingRepository>()
                repository.saveLatitude(location.latitude)
                repository.saveLongitude(location.longitude)
            }
            // The dialog's cancel action is the single place that loads users, so both paths load
            // from the same stored coordinates; with no action set, nothing loads.
            activity.permissionDialog.onNegativeCallback?.invoke()
        }
    }
}
