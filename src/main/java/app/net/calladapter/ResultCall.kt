/*
 * Turns every outcome of a Retrofit call into an ApiResponse and delivers it through onResponse,
 * so callers never get onFailure. A raw HTTP code found in ResultConfig.successMatcher gives a
 * success result and any other code gives an ErrorCode. An exception while building either result,
 * or a transport failure, gives an ErrorMessage.
 */
package app.net.calladapter

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import apiresult.ResultConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall<T : Any>(delegate: Call<T>) : DelegatingCall<T, ApiResponse<T>>(delegate) {

    /**
     * Wraps a clone of the delegate, so the copy is a fresh call that has not been executed.
     */
    fun cloneCall(): ResultCall<T> = ResultCall(delegate.clone())

    override fun enqueueInternal(callback: Callback<ApiResponse<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val data = try {
                    // The raw response decides between the success result and the error-code result
                    if (ResultConfig.successMatcher.contains(response.raw().code)) {
                        ApiResponse.ApiResultSuccess(response)
                    } else {
                        ErrorCode(response)
                    }
                } catch (ex: Exception) {
                    ErrorMessage(ex)
                }
                // Errors are wrapped in Response.success as well, so the caller can only tell the
                // outcome from the ApiResponse type.
                callback.onResponse(this@ResultCall, Response.success(data))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                val error = ErrorMessage(t)
                callback.onResponse(this@ResultCall, Response.success(error))
            }
        })
    }
}
