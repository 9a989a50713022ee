/*
 * Moshi-mapped pair of thumbnail and video strings, each read from its own JSON key.
 */
package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json

data class Video(
    @Json(name = "thumbnail") val thumbnail: String,
    @Json(name = "video") val video: String
)
