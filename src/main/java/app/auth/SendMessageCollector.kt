/*
 * Flow collector that copies each PageState from sending a message into ChatViewModel.sendResult.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class SendMessageCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.sendResult.value = value
    }
}
