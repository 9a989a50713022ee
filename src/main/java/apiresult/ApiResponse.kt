/*
 * Wraps each call's outcome in one of three cases, so callers can read a body, a status or an
 * exception without try blocks, or turn a failure back into an exception with unwrap and its
 * aliases. ApiResponse is covariant and both failures are ApiResponse<Nothing>, so one ErrorCode
 * or ErrorMessage fits any ApiResponse<T>.
 */
package apiresult

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The outcome of one Retrofit call, built by app.net.calladapter.ResultCall: a 2xx reply
 * (ApiResultSuccess), any other HTTP status (ErrorCode), or a thrown exception (ErrorMessage).
 */
sealed class ApiResponse<out T> {

    sealed class Success<T>(val response: Response<T>) : ApiResponse<T>() {
        /** The decoded body; an empty reply (e.g. 204) leaves it null at run time. */
        @Suppress("UNCHECKED_CAST")
        val data: T get() = response.body() as T
        /**
         * body, value and body() all return data, so they never differ.
         */
        val body: T get() = data
        val value: T get() = data
        fun body(): T = data
        val status: StatusCode get() = StatusCode(response.code())

        override fun toString() = "[ApiResponse.Success](data=$data)"
    }

    class ApiResultSuccess<T>(response: Response<T>) : Success<T>(response)
}

/** A reply whose HTTP status is outside ResultConfig.successMatcher. */
class ErrorCode(val response: Response<*>) : ApiResponse<Nothing>() {
    /**
     * Read from the response once, at construction. A 404 reply gives StatusCode(404) and prints
     * as [ApiResponse.ErrorCode-404].
     */
    val status: StatusCode = StatusCode(response.code())
    val code: StatusCode get() = status
    /**
     * Captured once at construction. An OkHttp response body can be read only once, so every
     * caller shares this one object.
     */
    val errorBody: ResponseBody? = response.errorBody()
    val body: ResponseBody? get() = errorBody

    override fun toString() = "[ApiResponse.ErrorCode-${status.code}](errorResponse=$response)"
}

/** A call that failed with an exception (no connection, timeout, bad JSON...). */
class ErrorMessage(val exception: Throwable) : ApiResponse<Nothing>() {
    val message: String? = exception.message

    override fun toString() = "[ApiResponse.ErrorMessage](message=$message)"
}

data class StatusCode(val code: Int) {
    val value: Int get() = code
}

object ResultConfig {
    /** HTTP status codes counted as success. */
    var successMatcher: IntRange = 200..299
}

/** The body of a success, null for any failure. */
fun <T> ApiResponse<T>.bodyOrNull(): T? = (this as? ApiResponse.Success<T>)?.data

fun <T> ApiResponse<T>.getOrNull(): T? = bodyOrNull()

fun <T> ApiResponse<T>.getDataOrNull(): T? = bodyOrNull()

/** The body of a success; a failure is thrown (HttpException for an error status). */
fun <T> ApiResponse<T>.unwrap(): T = when (this) {
    is ApiResponse.Success -> data
    is ErrorCode -> throw HttpException(response)
    is ErrorMessage -> throw exception
}

/**
 * getOrThrow, toResult and data are unwrap under other names. The when in unwrap needs no else
 * because the sealed hierarchy holds only Success, ErrorCode and ErrorMessage; a 404 reply there
 * throws HttpException with code 404.
 */
fun <T> ApiResponse<T>.getOrThrow(): T = unwrap()

fun <T> ApiResponse<T>.toResult(): T = unwrap()

fun <T> ApiResponse<T>.data(): T = unwrap()

/** Throws like unwrap when the call did not succeed. */
fun checkResponse(response: ApiResponse<*>) {
    response.unwrap()
}
