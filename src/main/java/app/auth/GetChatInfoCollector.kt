package app.auth

import kotlinx.coroutines.flow.FlowCollector
import app.pages.PageState

/** Collector for chat info API. */
class GetChatInfoCollector(
    internal val viewModel: ChatViewModel,
) : FlowCollector<PageState<Unit?>> {
    override suspend fun emit(value: PageState<Unit?>) {
        // Sets LiveData.value, so emits must happen on the main thread.
        viewModel.chatInfoUpdate.value = value
    }
}
