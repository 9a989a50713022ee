/*
 * Holds a playlist's data with a mutable saved flag.
 */
package app.playlist

import com.obtefen.police.mvvm.model.data.playlist.PlaylistData

data class PlaylistExtraInfo(
    val playlist: PlaylistData,
    var isSaved: Boolean,
)
