/*
 * OkHttp interceptor that stops a request before it is sent when the device reports no network. In
 * that case it throws NoConnectivityException to the caller instead of proceeding down the chain.
 */
package app.net.interceptor

import android.app.Application
import android.content.Context
import app.core.extension.isNetworkConnected
import app.exception.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class ConnectivityInterceptor constructor(application: Application) : Interceptor {

    val context: Context = application

    override fun intercept(chain: Chain): Response {
        if (context.isNetworkConnected()) {
            // The request is passed on as an unchanged copy.
            val authenticatedRequest = chain.request().newBuilder().build()
            return chain.proceed(authenticatedRequest)
        } else {
            throw NoConnectivityException()
        }
    }
}
