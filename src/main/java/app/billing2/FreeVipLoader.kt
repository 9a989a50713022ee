package app.billing2

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loader that loads free VIP status from the service and posts the result to the view model.
 */
class FreeVipLoader(private val viewModel: DatingViewModel) {
    /**
     * Executes the loader. Collects the emitted PageState values from the flow and updates the viewModel.
     */
    suspend operator fun invoke() {
        // Suspends until the service flow completes. Each emitted state replaces freeVip, so
        // observers see only the latest one.
        viewModel.service.getFreeVip().collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                viewModel.freeVip.value = value
            }
        })
    }
}
