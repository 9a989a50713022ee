/*
 * Turns an ApiResponse into a plain value or a thrown Exception, so chained suspend steps stop at
 * the first failure.
 */
package com.obtefen.desla.mvvm.model.datasource

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage

/**
 * Used by the chat send steps: a successful reply is handed back, an HTTP error or a failed call
 * is thrown, so the remaining steps are skipped and the send reports the failure.
 */
object CoroutineResults {
    /**
     * Anything other than the two error types passes through unchanged. An ErrorMessage is
     * rethrown wrapping its exception.
     */
    fun <T> handleResponse(response: ApiResponse<T>): ApiResponse<T> = when (response) {
        is ErrorCode -> throw Exception("$response")
        is ErrorMessage -> throw Exception(response.exception)
        else -> response
    }
}
