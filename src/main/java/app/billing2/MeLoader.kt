package app.billing2

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The MeLoader class is responsible for loading the user's details through the DatingViewModel's service.
 * It accepts a DatingViewModel instance as a constructor parameter.
 */
class MeLoader(private val viewModel: DatingViewModel) {
    /**
     * Invokes the loading of the user's details.
     * Collects the flow emitted by the service and sets the value of the me LiveData.
     */
    suspend operator fun invoke() {
        // Runs until getMe's flow completes. Each emitted state is written to me in emission order
        // and overwrites the previous one.
        viewModel.service.getMe().collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                viewModel.me.value = value
            }
        })
    }
}
