package com.obtefen.desla.mvvm.model.data

import com.squareup.moshi.Json

/**
 * Moshi request body carrying a single feel string under the key feel.
 */
data class PostUserFeelReqBody(
    @Json(name = "feel") val feel: String
)
