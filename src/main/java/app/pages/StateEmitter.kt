/*
 * Emits PageState values into a flow collector so subclasses can report loading, success and
 * failure from a flow builder. Success helpers wrap values in Loaded; the error helpers all route
 * through callOnError, emitting Failed.
 */
package app.pages

import apiresult.ApiResponse.ApiResultSuccess
import apiresult.ErrorCode
import apiresult.ErrorMessage
import kotlinx.coroutines.flow.FlowCollector
import koin.KoinComponent

abstract class StateEmitter() : KoinComponent {

    //region PageState Emitters
    suspend fun <T> emitLoading(g: FlowCollector<PageState<T>>) = g.emit(PageState.Loading())

    suspend fun FlowCollector<PageState<Unit>>.emitDone() = emitValue(Unit)

    suspend fun emitResult(g: FlowCollector<PageState<Any>>, r: ApiResultSuccess<out Any>) = g.emitValue(r.data!!)

    suspend fun <T> FlowCollector<PageState<T>>.emitValue(value: T) = emit(PageState.Loaded(value))

    protected suspend fun <T> FlowCollector<PageState<T>>.callOnError(code: Int? = null, message: String? = null) {
        emit(PageState.Failed(code, message))
    }

    /**
     * Only this error helper passes a status code, read from the error's status; the message is
     * the error's string form.
     */
    suspend fun FlowCollector<PageState<Unit>>.emitErrorCode(e: ErrorCode) = callOnError(e.status.code, "$e")

    suspend fun FlowCollector<PageState<Unit>>.emitErrorMessage(e: ErrorMessage) = callOnError(null, "$e")

    suspend fun FlowCollector<PageState<Unit>>.emitException(e: Exception) = callOnError(null, "$e")

    //endregion
}
