/*
 * Flow collector that copies each PageState from a post deletion into PostViewModel.unitResult.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class DeletePostCollector(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.unitResult.value = value
    }
}
