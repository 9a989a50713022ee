package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

class PlaylistsCollector(
    private val viewModel: PlaylistViewModel,
) : FlowCollector<PageState<*>> {
    /**
     * Passes each emitted state unchanged to playlistItems.
     */
    override suspend fun emit(value: PageState<*>) {
        viewModel.playlistItems.j(value)
    }
}
