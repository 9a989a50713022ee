/*
 * Chains the special-permission steps as a singly linked list over one shared
 * PermissionRequestState. Each step's request() either settles at once or hands its RequestScope
 * to the dispatcher, which answers with proceed or skip. Every path has to end in complete();
 * otherwise finish() never runs and the caller is never told the result.
 */
package permission

/**
 * One special-permission step of a permission request chain (overlay, write settings, all-files
 * access, package installs, background location). A step either settles its permission at once or
 * asks the dispatcher to explain it first; complete() hands over to the next step, and the last
 * one finishes the request.
 */
internal abstract class PermissionRequest(@JvmField val state: PermissionRequestState) {

    /** The step run after this one; null for the last step. */
    var next: PermissionRequest? = null

    /** Handed to the dispatcher, so the explanation can go on to the settings page or skip. */
    val callback = RequestScope(this)

    abstract fun request()

    /** Opens the system page where the user grants the given special permissions. */
    abstract fun openSettings(specials: List<String>)

    /**
     * Copies next into a local so the smart cast holds for the mutable property.
     */
    fun complete() {
        val next = next
        if (next != null) next.request() else state.finish()
    }
}

/**
 * What an explanation can do with the step it explains: ask for it on the settings page, or skip
 * it and leave the permission denied.
 */
internal class RequestScope(private val request: PermissionRequest) {
    fun proceed(permissions: List<String>) = request.openSettings(permissions)

    fun skip() = request.complete()
}

/**
 * Explains special permissions before they are asked for; it answers through the scope.
 */
internal fun interface PermissionDispatcher {
    fun runScoped(scope: RequestScope, permissions: List<String>)
}
