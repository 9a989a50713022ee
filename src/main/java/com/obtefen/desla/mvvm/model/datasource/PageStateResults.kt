/*
 * Turns request outcomes into PageState emissions on a FlowCollector, so every data-source flow
 * reports Loading, Loaded or Failed through one set of helpers. The extension forms do the work.
 * The top-level forms and the DatingRemoteDataSource forms only forward to them.
 */
package com.obtefen.desla.mvvm.model.datasource

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/*
 * How the dating data sources hand request outcomes to their PageState flows: a value or a
 * successful reply becomes Loaded, an HTTP error Failed with its status code, an exception Failed
 * with its text. The (flow, source) forms are the same calls with the collector passed in.
 */

suspend fun <T> FlowCollector<PageState<T>>.callOnSuccess(data: T) = emit(PageState.Loaded(data))

suspend fun <T> FlowCollector<PageState<T>>.callOnSuccess(result: ApiResponse.Success<T>) =
    emit(PageState.Loaded(result.data))

/**
 * The status code becomes Failed's code and the error's string form its message; for example, a
 * 404 reply gives Failed(404, text).
 */
suspend fun <T> FlowCollector<PageState<T>>.callOnError(error: ErrorCode) =
    emit(PageState.Failed(error.status.code, "$error"))

/**
 * A thrown call has no status, so the code is null.
 */
suspend fun <T> FlowCollector<PageState<T>>.callOnException(error: ErrorMessage) =
    emit(PageState.Failed(null, "$error"))

/**
 * Emit this before starting a request so that observers can show progress.
 */
suspend fun <T> callOnStart(flow: FlowCollector<PageState<T>>) = flow.emit(PageState.Loading())

/**
 * An extension compiles to a static method whose first parameter is the receiver. This form would
 * therefore have the same JVM signature as flow.callOnSuccess(source), and the JvmName keeps the
 * two apart.
 */
@JvmName("callOnSuccessOf")
suspend fun <T> callOnSuccess(flow: FlowCollector<PageState<T>>, source: ApiResponse.Success<T>) =
    flow.callOnSuccess(source)

@JvmName("callOnErrorOf")
suspend fun <T> callOnError(flow: FlowCollector<PageState<T>>, source: ErrorCode) = flow.callOnError(source)

@JvmName("callOnExceptionOf")
suspend fun <T> callOnException(flow: FlowCollector<PageState<T>>, source: ErrorMessage) =
    flow.callOnException(source)

/* The same calls made on a data source from its helper classes. */

@Suppress("UNCHECKED_CAST")
suspend fun <T> DatingRemoteDataSource.callOnSuccess(
    collector: FlowCollector<PageState<T>>,
    result: ApiResponse.Success<*>
) = collector.emit(PageState.Loaded(result.data as T))

/**
 * The data-source receiver is not used; these forms only let helper classes make the calls through
 * a data-source reference.
 */
suspend fun <T> DatingRemoteDataSource.callOnError(collector: FlowCollector<PageState<T>>, error: ErrorCode) =
    collector.callOnError(error)

suspend fun <T> DatingRemoteDataSource.callOnException(collector: FlowCollector<PageState<T>>, error: ErrorMessage) =
    collector.callOnException(error)

/** A report carries no data: success is Loaded(Unit). */
suspend fun DatingRemoteDataSource.onReportSuccess(collector: FlowCollector<PageState<Unit>>) =
    collector.emit(PageState.Loaded(Unit))

suspend fun <T> DatingRemoteDataSource.callOnSuccess(collector: FlowCollector<PageState<T>>, data: T) =
    collector.emit(PageState.Loaded(data))
