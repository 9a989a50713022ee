/*
 * Suspend function object that requests deletion of one playlist by id and passes each resulting
 * state to DeletePlaylistCollector while collecting.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope

class DeletePlaylistJob(
    private val viewModel: PlaylistViewModel,
    private val playlistId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.deletePlayList(
            playListId = playlistId
        ).collect(DeletePlaylistCollector(viewModel))
    }
}
