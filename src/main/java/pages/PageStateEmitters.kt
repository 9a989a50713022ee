/*
 * Each call emits exactly one state; none of these emits Loading, so callers send it themselves.
 */
package pages

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

// The PageState emitters of app.pages.StateEmitter for data sources that do not extend it:
// a success becomes Loaded, every failure Failed. Only an ErrorCode carries a status code.

suspend fun <T> FlowCollector<PageState<T>>.emitResult(result: ApiResponse.ApiResultSuccess<T>) =
    emit(PageState.Loaded(result.data))

suspend fun <T> FlowCollector<PageState<T>>.emitData(data: T) = emit(PageState.Loaded(data))

/**
 * E.g. an ErrorCode with status 404 becomes Failed(404, its toString).
 */
suspend fun <T> FlowCollector<PageState<T>>.emitErrorCode(e: ErrorCode) =
    emit(PageState.Failed<T>(e.status.code, "$e"))

suspend fun <T> FlowCollector<PageState<T>>.emitErrorMessage(e: ErrorMessage) =
    emit(PageState.Failed<T>(null, "$e"))

/**
 * The message is the exception's toString, which includes its class name, not just its message.
 */
suspend fun <T> FlowCollector<PageState<T>>.emitException(e: Exception) =
    emit(PageState.Failed<T>(null, "$e"))
