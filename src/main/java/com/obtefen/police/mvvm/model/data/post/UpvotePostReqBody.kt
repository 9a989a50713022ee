package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json as p_2

/**
 * No range check is made here, so a zero or negative count passes through unchanged.
 */
data class UpvotePostReqBody(
    @p_2(name = "count")val count: Int
)
