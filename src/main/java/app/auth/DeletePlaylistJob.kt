package app.auth

class DeletePlaylistJob(
    private val viewModel: PlaylistViewModel,
    private val playlistId: String,
) {
    /**
     * Suspends until the delete flow completes and hands each state to DeletePlaylistCollector.
     */
    suspend operator fun invoke() {
        viewModel.getRepository().deletePlayList(
            playlistId = playlistId
        ).collect(DeletePlaylistCollector(viewModel))
    }
}
