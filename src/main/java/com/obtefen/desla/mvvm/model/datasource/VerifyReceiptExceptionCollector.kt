package com.obtefen.desla.mvvm.model.datasource

import app.pages.PageState
import apiresult.ErrorMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the exception state when verifying a receipt.
 *
 * @param result API exception result.
 * @param flow Flow to emit the exception state.
 */
internal suspend fun DatingPaymentRemoteDataSource.VerifyReceiptExceptionCollector(
    result: ErrorMessage,
    flow: FlowCollector<PageState<Unit>>
) {
    // Any ErrorMessage payload type is accepted; callOnException alone decides what state flow
    // receives.
    callOnException(flow = flow, source = result)
}
