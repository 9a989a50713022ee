/*
 * Holds one multi-step permission request. Its pending set starts from the requested collection,
 * steps move entries into grantedPermissions, and finish() removes the helper fragment and reports
 * the granted and denied sets to onFinished. fragment() and finish() commit fragment transactions
 * synchronously, so they must run on the main thread while the activity is alive.
 */
package permission

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * State shared by the steps of one permission request: the permissions still pending, those
 * granted and those left for a later request, plus the host the settings pages are opened from.
 * Without a dispatcher, special permissions that are not yet granted stay denied.
 */
internal class PermissionRequestState(
    private val activity: FragmentActivity,
    permissions: Collection<String>,
    @JvmField val dispatcher: PermissionDispatcher?,
    private val onFinished: (granted: Set<String>, denied: Set<String>) -> Unit,
) {
    val context: Context get() = activity

    /** The target SDK decides which permission model applies. */
    val sdkVersion: Int get() = activity.applicationInfo.targetSdkVersion

    /**
     * Insertion-ordered, so results list permissions in the order they were requested; duplicates
     * in the input collapse into one entry.
     */
    val pendingPermissions: MutableSet<String> = LinkedHashSet(permissions)
    val grantedPermissions: MutableSet<String> = LinkedHashSet()

    /** Permissions that can only be asked for in a later, separate request. */
    val deferredPermissions: MutableSet<String> = LinkedHashSet()

    /** The invisible fragment that receives the settings pages' results, added on first use. */
    fun fragment(): PermissionFragment {
        val manager = activity.supportFragmentManager
        // Reusing the tagged fragment keeps a single helper fragment per activity.
        val existing = manager.findFragmentByTag(PermissionFragment.TAG) as? PermissionFragment
        if (existing != null) return existing
        return PermissionFragment().also {
            // Committed at once so that the returned fragment is attached before a step sets its
            // state or launches anything.
            manager.beginTransaction().add(it, PermissionFragment.TAG).commitNowAllowingStateLoss()
        }
    }

    fun finish() {
        val manager = activity.supportFragmentManager
        manager.findFragmentByTag(PermissionFragment.TAG)?.let {
            manager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        // Denied is everything requested but not granted; for example, a request for {A, B} with
        // only A granted reports granted {A} and denied {B}.
        onFinished(grantedPermissions.toSet(), pendingPermissions - grantedPermissions)
    }
}
