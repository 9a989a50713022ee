package app.core.extension

/**
 * Connection state published by NetworkMonitor; Error keeps the non-zero code from getNetworkType.
 */
sealed class InternetStatus {
    object Connected : InternetStatus()
    data class Error(val type: Int) : InternetStatus()
}
