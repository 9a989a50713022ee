package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class PostCommentCollector<T>(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<T>> {
    override suspend fun emit(value: PageState<T>) {
        // Each state replaces commentResult; collect this flow on the main thread.
        viewModel.commentResult.value = value
    }
}
