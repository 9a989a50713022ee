package com.obtefen.desla.mvvm.model.datasource

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the start state when restoring purchases.
 *
 * @param flow Flow to emit the start state.
 */
internal suspend fun DatingPaymentRemoteDataSource.RestorePurchaseStartCollector(flow: FlowCollector<PageState<Unit>>) {
    // All start-state emission is left to the shared callOnStart handler.
    callOnStart(flow = flow)
}
