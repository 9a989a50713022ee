/*
 * Flow collector that writes each playlist-creation PageState into PlaylistViewModel's
 * removeResult LiveData as it arrives.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

class PlaylistCreateCollector(
    private val viewModel: PlaylistViewModel,
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.removeResult.value = value
    }
}
