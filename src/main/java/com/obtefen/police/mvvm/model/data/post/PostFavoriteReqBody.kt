package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json as JsonName

/**
 * Body with a single non-null favorite flag, so the key is always sent.
 */
data class PostFavoriteReqBody(
        @JsonName(name = "favorite")
        val favorite: Boolean
)
