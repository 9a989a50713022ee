/*
 * Moshi response body wrapping the list of playlists under "data".
 */
package com.obtefen.police.mvvm.model.data.playlist

import com.squareup.moshi.Json

data class GetAllPlaylistsResBody(
    @Json(name = "data")
    val data: List<PlaylistData>
)
