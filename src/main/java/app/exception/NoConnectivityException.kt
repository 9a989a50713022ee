package app.exception

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor when the device has no network; an IOException, so the call
 * fails normally and becomes an ErrorMessage.
 */
class NoConnectivityException : IOException("No internet connection")
