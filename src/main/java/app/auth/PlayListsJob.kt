/*
 * Collects the user's playlists from the repository and posts each emission to playlists.
 */
package app.auth

class PlayListsJob(private val viewModel: PlaylistViewModel) {
    suspend fun run() {
        viewModel.repository.getMyPlayLists().collect { viewModel.playlists.postValue(it) }
    }
}
