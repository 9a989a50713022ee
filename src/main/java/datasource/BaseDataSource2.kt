/*
 * The helpers build on each other: emitResult unwraps its data into emitValue, and both error
 * forms go through emitError, so a change there alters every failure.
 */
package datasource

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent

/**
 * Base of the data sources: turns request outcomes into PageState emissions. A failure carries the
 * HTTP status (when there is one) and the result's text as its message. Dependencies come from
 * Koin (by inject()).
 */
open class BaseDataSource2 : KoinComponent {

    /**
     * Loading carries no value; its type follows the collector's T.
     */
    suspend fun <T> FlowCollector<PageState<T>>.emitLoading() = emit(PageState.Loading())

    suspend fun <T> FlowCollector<PageState<T>>.emitValue(value: T) = emit(PageState.Loaded(value))

    suspend fun <T> FlowCollector<PageState<T>>.emitResult(result: ApiResponse.Success<T>) = emitValue(result.data)

    suspend fun <T> FlowCollector<PageState<T>>.emitError(code: Int?, message: String?) =
        emit(PageState.Failed(code, message))

    /**
     * The code is the numeric HTTP status of the error; the message is the ErrorCode's own
     * toString.
     */
    suspend fun <T> FlowCollector<PageState<T>>.emitErrorCode(error: ErrorCode) = emitError(error.status.code, "$error")

    /**
     * An ErrorMessage has no HTTP status, so the code is always null.
     */
    suspend fun <T> FlowCollector<PageState<T>>.emitErrorMessage(error: ErrorMessage) = emitError(null, "$error")

    /** Ends a flow without payload: a Unit flow gets Loaded(Unit). */
    suspend fun FlowCollector<PageState<Unit>>.emitDone() = emitValue(Unit)

    /**
     * The same call on a flow that carries data: its result was already emitted, and PageState has
     * no separate end state, so nothing more is sent.
     */
    @JvmName("emitDoneWithData")
    suspend fun <T> FlowCollector<PageState<T>>.emitDone() = Unit

    /**
     * A plain-argument form for callers that do not hold the collector as receiver; it emits
     * Loaded(Unit) through emitDone.
     */
    suspend fun callOnSimpleSuccess(collector: FlowCollector<PageState<Unit>>) = collector.emitDone()
}
