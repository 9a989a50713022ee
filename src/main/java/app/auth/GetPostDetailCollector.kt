package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class GetPostDetailCollector<T>(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<T>> {
    override suspend fun emit(value: PageState<T>) {
        // Each state overwrites postInfoResult; emission must happen on the main thread.
        viewModel.postInfoResult.value = value
    }
}
