/*
 * Request body that nests a playlist's new name and privacy flag under "updater".
 */
package com.obtefen.police.mvvm.model.data.playlist

import com.squareup.moshi.Json

data class UpdatePlaylistReqBody(
    @Json(name = "updater")
    val updater: Updater
) {
    data class Updater(
        @Json(name = "name")
        val name: String,
        @Json(name = "is_private")
        val isPrivate: Boolean
    )
}
