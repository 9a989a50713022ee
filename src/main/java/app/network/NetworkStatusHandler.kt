/*
 * A suspend function object that forwards each InternetStatus it receives to the host, so it can
 * serve as a flow collector's action.
 */
package app.network

import app.core.extension.InternetStatus
import app.event.ActionHost
import kotlin.coroutines.Continuation

/** Hands each connection state on to the screen's onInternetStatusChanged. */
class NetworkStatusHandler(
    private val host: ActionHost,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (InternetStatus) -> Unit {
    override suspend fun invoke(status: InternetStatus) = host.onInternetStatusChanged(status)
}
