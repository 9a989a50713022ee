/*
 * Each callOn* forwards to the matching BaseDataSource2 emitter, so subclasses can report any
 * outcome under these names.
 */
package datasource

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Base of the data sources that hand each kind of ApiResponse straight on as its PageState.
 */
open class BaseDataSource : BaseDataSource2() {

    suspend fun <T> FlowCollector<PageState<T>>.callOnSuccess(result: ApiResponse.Success<T>) = emitResult(result)

    suspend fun <T> FlowCollector<PageState<T>>.callOnError(error: ErrorCode) = emitErrorCode(error)

    suspend fun <T> FlowCollector<PageState<T>>.callOnException(error: ErrorMessage) = emitErrorMessage(error)

    /**
     * A thrown exception has no status, so only its message is passed on; a null message gives
     * Failed(null, null).
     */
    suspend fun <T> FlowCollector<PageState<T>>.callOnException(throwable: Throwable) = emitError(null, throwable.message)
}
