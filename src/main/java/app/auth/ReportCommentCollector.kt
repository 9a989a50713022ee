package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class ReportCommentCollector<T>(
    private val viewModel: CommonViewModel,
) : FlowCollector<PageState<T>> {
    override suspend fun emit(value: PageState<T>) {
        // Each state replaces reportResult; emission must happen on the main thread.
        viewModel.reportResult.value = value
    }
}
