package app.net.interceptor

import android.app.Application
import android.content.Context
import app.core.extension.isNetworkConnected
import app.exception.NoConnectivityException
import okhttp3.Interceptor as s_2
import okhttp3.Interceptor.Chain as f
import okhttp3.Response as c0

class ConnectivityInterceptor constructor(application: Application) : s_2 {

    val context: Context = application

    override fun intercept(chain: f): c0 {
        // Without a connection the request is never sent and NoConnectivityException is thrown
        // instead.
        if (context.isNetworkConnected()) {
            // The request is passed on as an unchanged copy.
            val authenticatedRequest = chain.request().newBuilder().build()
            return chain.proceed(authenticatedRequest)
        } else {
            throw NoConnectivityException()
        }
    }
}
