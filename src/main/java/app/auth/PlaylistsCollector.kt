/*
 * Flow collector that publishes each PageState of playlist extra-info lists to PlaylistViewModel's
 * playlistItems LiveData, replacing the previous value each time.
 */
package app.auth

import app.pages.PageState
import app.playlist.PlaylistExtraInfo
import kotlinx.coroutines.flow.FlowCollector

class PlaylistsCollector(
    private val viewModel: PlaylistViewModel,
) : FlowCollector<PageState<List<PlaylistExtraInfo>>> {
    override suspend fun emit(value: PageState<List<PlaylistExtraInfo>>) {
        viewModel.playlistItems.value = value
    }
}
