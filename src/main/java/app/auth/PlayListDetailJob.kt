/*
 * Loads one playlist's detail by id and posts each emission to playlistEntityResponse; it is
 * invoked as a suspend function taking a scope it does not use.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope

class PlayListDetailJob(private val viewModel: PlaylistViewModel, private val playListId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getPlayListDetail(playListId)
            .collect { viewModel.playlistEntityResponse.postValue(it) }
    }
}
