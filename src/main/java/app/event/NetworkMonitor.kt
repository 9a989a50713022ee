/*
 * Turns system connectivity callbacks into a stream of InternetStatus values. ConnectivityCallback
 * is built once around the monitor's events flow. Each callback recomputes the status for the
 * reported network and emits it only when it differs from the last status sent.
 */
package app.event

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.core.extension.InternetStatus
import app.core.extension.getNetworkType
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NetworkMonitor(val application: Application) {
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    val events = MutableSharedFlow<InternetStatus>()
    /**
     * Declared after events, so the flow already exists when it is passed in. The inner class also
     * reads application from this monitor.
     */
    val callback = ConnectivityCallback(events)
    var registered = false

    inner class ConnectivityCallback(val statusFlow: MutableSharedFlow<InternetStatus>) :
        ConnectivityManager.NetworkCallback() {
        var lastStatus: InternetStatus? = null

        fun updateInternetStatus(network: Network) {
            val networkType = application.getNetworkType(network)
            // Any nonzero type from getNetworkType, say 2, gives Error(2), and zero gives
            // Connected.
            val status: InternetStatus = if (networkType != 0) {
                InternetStatus.Error(networkType)
            } else {
                InternetStatus.Connected
            }

            // Only publish when the status actually changed
            if (status == lastStatus) return
            // lastStatus starts null, so the first update is always emitted.
            lastStatus = status
            // The callbacks are not suspend functions, so the emit runs in its own coroutine. With
            // no collector subscribed, the value is dropped.
            GlobalScope.launch { statusFlow.emit(status) }
        }

        override fun onAvailable(network: Network) {
            updateInternetStatus(network)
        }

        override fun onLost(network: Network) {
            updateInternetStatus(network)
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            updateInternetStatus(network)
        }
    }
}
