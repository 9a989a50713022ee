package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json as p_2

/**
 * Neither field is nullable or defaulted, so both strings must always be supplied.
 */
data class Video(
    @p_2(name = "thumbnail") val thumbnail: String,
    @p_2(name = "video") val video: String
)
