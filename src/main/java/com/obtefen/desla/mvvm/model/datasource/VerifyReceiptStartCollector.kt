package com.obtefen.desla.mvvm.model.datasource

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the start state when verifying a receipt.
 *
 * @param flow Flow to emit the start state.
 */
internal suspend fun DatingPaymentRemoteDataSource.VerifyReceiptStartCollector(
    flow: FlowCollector<PageState<Unit>>
) {
    // Start-state emission is delegated entirely to the shared callOnStart handler.
    callOnStart(flow = flow)
}
