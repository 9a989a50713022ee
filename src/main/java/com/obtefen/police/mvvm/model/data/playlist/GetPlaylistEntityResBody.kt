/*
 * Moshi response for one playlist: header under "info", nullable entry list, and a count.
 */
package com.obtefen.police.mvvm.model.data.playlist

import com.squareup.moshi.Json

data class GetPlaylistEntityResBody(
    @Json(name = "info")
    val info: PlaylistData,
    @Json(name = "data")
    val data: List<PlaylistEntityData>?,
    @Json(name = "count")
    val count: Int
)
