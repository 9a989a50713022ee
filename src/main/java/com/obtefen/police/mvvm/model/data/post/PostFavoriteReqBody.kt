/*
 * Carries one favorite boolean, serialized by Moshi under the JSON key favorite.
 */
package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json

data class PostFavoriteReqBody(
        @Json(name = "favorite")
        val favorite: Boolean
)
