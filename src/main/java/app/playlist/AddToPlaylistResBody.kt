/*
 * Response body pairing a playlist's data with its saved flag.
 */
package app.playlist

import com.obtefen.police.mvvm.model.data.playlist.PlaylistData

data class AddToPlaylistResBody(
    val playlistData: PlaylistData,
    val isSaved: Boolean,
)
