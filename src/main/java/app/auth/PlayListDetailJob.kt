package app.auth

class PlayListDetailJob(private val viewModel: PlaylistViewModel, private val playListId: String) {
    /**
     * Suspends while collecting. Each detail response replaces playlistEntityResponse.
     */
    suspend fun run() {
        viewModel.repository.getPlayListDetail(playListId)
            .collect { viewModel.playlistEntityResponse.postValue(it) }
    }
}
