/*
 * A process-wide StateFlow: it keeps only the latest state and does not emit again for a value
 * equal to the current one.
 */
package app.network

import app.core.extension.InternetStatus
import kotlinx.coroutines.flow.MutableStateFlow

/** The last known connection state, null until one has been reported. */
object NetworkStatusSource {
    val internetStatusFromCache = MutableStateFlow<InternetStatus?>(null)
}
