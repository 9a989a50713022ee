/*
 * Flow collector that copies each PageState from unsending a message into
 * ChatViewModel.unsendResult.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class UnsendMessageCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.unsendResult.value = value
    }
}
