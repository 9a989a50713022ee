/*
 * Fetches up to limit latest favorite items and posts each emission to playlistEntities.
 */
package app.auth

class LatestFavoritesJob(private val viewModel: PlaylistViewModel, private val limit: Int) {
    suspend fun run() {
        viewModel.repository.getMyLatestFavoriteItems(limit)
            .collect { viewModel.playlistEntities.postValue(it) }
    }
}
