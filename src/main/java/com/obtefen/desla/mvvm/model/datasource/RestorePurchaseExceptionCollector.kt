package com.obtefen.desla.mvvm.model.datasource

import app.pages.PageState
import apiresult.ErrorMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the exception state when restoring purchases.
 *
 * @param result API exception result.
 * @param flow Flow to emit the exception state.
 */
internal suspend fun DatingPaymentRemoteDataSource.RestorePurchaseExceptionCollector(
    result: ErrorMessage,
    flow: FlowCollector<PageState<Unit>>
) {
    // ErrorMessage is star-projected, so any payload type is accepted; callOnException alone
    // decides what flow receives.
    callOnException(flow = flow, source = result)
}
