package com.obtefen.desla.mvvm.model.datasource

import app.pages.PageState
import apiresult.ErrorCode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the error state when verifying a receipt.
 *
 * @param result API error result.
 * @param flow Flow to emit the error state.
 */
internal suspend fun DatingPaymentRemoteDataSource.VerifyReceiptErrorCollector(
    result: ErrorCode,
    flow: FlowCollector<PageState<Unit>>
) {
    // The star projection lets any ErrorCode payload type through to callOnError unchanged.
    callOnError(flow = flow, source = result)
}
