package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class GetPostCategoriesCollector<T>(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<T>> {
    override suspend fun emit(value: PageState<T>) {
        // LiveData's value setter requires the main thread, so collect this flow there.
        viewModel.deleteMessageResult.value = value
    }
}
