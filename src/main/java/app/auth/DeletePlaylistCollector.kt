/*
 * Flow collector that writes each deletion PageState into PlaylistViewModel's createResult
 * LiveData as it arrives.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

class DeletePlaylistCollector(
    private val viewModel: PlaylistViewModel,
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.createResult.value = value
    }
}
