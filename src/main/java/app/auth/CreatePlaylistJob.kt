/*
 * Invocable job that asks the repository to create a playlist and routes every emitted state
 * through PlaylistCreateCollector into removeResult.
 */
package app.auth

class CreatePlaylistJob(
    private val viewModel: PlaylistViewModel,
    private val playlistName: String,
    private val isPublic: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.createPlayList(
            name = playlistName,
            isPublic = isPublic,
        ).collect(PlaylistCreateCollector(viewModel))
    }
}
