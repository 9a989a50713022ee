package com.obtefen.desla.mvvm.model.datasource

import app.pages.PageState
import apiresult.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the success state when verifying a receipt.
 *
 * @param result API success result.
 * @param flow Flow to emit the success state.
 */
internal suspend fun DatingPaymentRemoteDataSource.VerifyReceiptSuccessCollector(
    result: ApiResponse.ApiResultSuccess<Unit>,
    flow: FlowCollector<PageState<Unit>>
) {
    // The success wrapper is forwarded unchanged; callOnSuccess alone decides what flow receives.
    callOnSuccess(flow = flow, source = result)
}
