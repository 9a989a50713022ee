/*
 * Moshi response body pairing playlists under "data" with a count nested under "info".
 */
package com.obtefen.police.mvvm.model.data.playlist

import com.squareup.moshi.Json

data class GetMyPlaylistsResBody(
    @Json(name = "info")
    val info: Info,
    @Json(name = "data")
    val data: List<PlaylistData>
) {
    data class Info(
        @Json(name = "count")
        val count: Int
    )
}
