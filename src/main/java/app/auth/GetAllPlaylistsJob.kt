package app.auth

import app.playlist.PlaylistItem

class GetAllPlaylistsJob(
    private val viewModel: PlaylistViewModel,
    private val query: PlaylistItem,
) {
    /**
     * Suspends until the flow completes and hands every state to PlaylistsCollector.
     */
    suspend operator fun invoke() {
        viewModel.getRepository().getAllPlaylistsWithItemExtraInfo(
            query = query
        ).collect(PlaylistsCollector(viewModel))
    }
}
