/*
 * An OkHttp interceptor that calls chain.proceed with the same request in a loop, for as long as
 * the call throws an IOException and retries remain.
 */
package app.net.retry

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request again, up to maxRetries more times, when it fails with an IOException.
 * Replies of any HTTP status are returned as they are.
 */
class RetryInterceptor : Interceptor {

    /**
     * The default of 0 means one attempt and no retry; a negative value also gives one attempt.
     */
    var maxRetries: Int = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // The post-increment compares the old count: with maxRetries 2, the third failure
                // rethrows, after three attempts in all.
                if (attempt++ >= maxRetries) throw e
            }
        }
    }
}
