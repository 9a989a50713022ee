/*
 * Passes each delete-message state from the repository flow into the chat view model's
 * blockResult.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector
import app.pages.PageState

/** Collector for delete message result. */
class DeleteMessageCollector(internal val viewModel:ChatViewModel): FlowCollector<PageState<Unit>>{
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.blockResult.value=value
    }
}
