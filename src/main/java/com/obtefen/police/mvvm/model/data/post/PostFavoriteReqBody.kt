package com.obtefen.police.mvvm.model.data.post

import json.JsonName

/**
 * Body with a single non-null favorite flag, so the key is always sent.
 */
data class PostFavoriteReqBody(
        @JsonName("favorite")
        val favorite: Boolean
)
