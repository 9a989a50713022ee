package app.net.interceptor

import android.app.Application
import android.content.Context
import app.core.extension.isNetworkConnected
import app.exception.NoConnectivityException
import en.c0
import en.s_2
import en.x_2
import jn.f
import zj.g0_2
import zj.y_2
import java.util.Collections

class ConnectivityInterceptor constructor(application: Application) : s_2 {

    val context: Context = application

    override fun a(chain: f): c0 {
        // Without a connection the request is never sent and NoConnectivityException is thrown
        // instead.
        if (context.isNetworkConnected()) {
            // The request is passed on as an unchanged copy.
            val request = chain.f
            val method = request.c
            val body = request.e
            // Tags are copied into a new map, so the rebuilt request does not share the original's
            // map.
            val tags: MutableMap<Class<*>, Any> = if (request.f.isEmpty()) LinkedHashMap() else g0_2.V(request.f)
            val headersBuilder = request.d.g()
            // A request without a URL cannot be rebuilt, so this fails with IllegalStateException.
            val url = request.b ?: throw IllegalStateException("url == null")
            val headers = headersBuilder.c()
            // Empty tags use y_2.u; otherwise a read-only copy is made.
            val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
                y_2.u
            } else {
                Collections.unmodifiableMap(LinkedHashMap(tags))
            }
            val authenticatedRequest = x_2(url, method, headers, body, immutableTags)
            return chain.c(authenticatedRequest)
        } else {
            throw NoConnectivityException()
        }
    }
}
