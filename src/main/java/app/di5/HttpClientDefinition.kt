/*
 * Builds the shared OkHttpClient from the Koin-provided Application, with 30-second connect, read
 * and write timeouts, HTTP/1.1 only, and two application interceptors.
 */
package app.di5

import android.app.Application
import app.net.interceptor.ConnectivityInterceptor
import app.net.retry.RetryInterceptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.concurrent.TimeUnit

object HttpClientDefinition {

    fun define(scope: Scope, params: ParametersHolder) =
        scope.get<Application>().run {

            // Interceptors run in the order they are added, so any chain.proceed call from
            // RetryInterceptor passes through ConnectivityInterceptor. ConnectionPool(0, 1,
            // MINUTES) keeps no idle connections.
            OkHttpClient.Builder()
                // set connection timeouts
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                // keep no idle connections in the pool
                .connectionPool(ConnectionPool(0, 1, TimeUnit.MINUTES))
                // use HTTP/1.1 only
                .protocols(listOf(Protocol.HTTP_1_1))
                // retry interceptor
                .addInterceptor(RetryInterceptor().apply { maxRetries = 1 })
                // check connectivity before do any request
                .addInterceptor(ConnectivityInterceptor(this))
                .build()
        }

}
