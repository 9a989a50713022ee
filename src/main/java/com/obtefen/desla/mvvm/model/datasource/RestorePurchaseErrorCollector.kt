package com.obtefen.desla.mvvm.model.datasource

import app.pages.PageState
import apiresult.ErrorCode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the error state when restoring purchases.
 *
 * @param result API error result.
 * @param flow Flow to emit the error state.
 */
internal suspend fun DatingPaymentRemoteDataSource.RestorePurchaseErrorCollector(
    result: ErrorCode,
    flow: FlowCollector<PageState<Unit>>
) {
    // ErrorCode is star-projected, so any error payload type is accepted and passed to
    // callOnError.
    callOnError(flow = flow, source = result)
}
