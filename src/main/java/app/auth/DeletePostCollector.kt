package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class DeletePostCollector<T>(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<T>> {
    override suspend fun emit(value: PageState<T>) {
        // LiveData's value setter must run on the main thread, so collect there.
        viewModel.unitResult.value = value
    }
}
