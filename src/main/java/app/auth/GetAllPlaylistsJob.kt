/*
 * Invocable job that loads all playlists with extra info relative to the given item, streaming
 * each state into PlaylistsCollector.
 */
package app.auth

import app.playlist.PlaylistItem

class GetAllPlaylistsJob(
    private val viewModel: PlaylistViewModel,
    private val query: PlaylistItem,
) {
    suspend operator fun invoke() {
        viewModel.repository.getAllPlaylistsWithItemExtraInfo(
            item = query
        ).collect(PlaylistsCollector(viewModel))
    }
}
