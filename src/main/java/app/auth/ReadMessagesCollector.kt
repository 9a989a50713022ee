/*
 * Flow collector that copies each PageState from marking messages read into
 * ChatViewModel.readResult.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class ReadMessagesCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.readResult.value = value
    }
}
