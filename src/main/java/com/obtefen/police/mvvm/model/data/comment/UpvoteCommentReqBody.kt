/*
 * Wraps a single count as an upvote request body.
 */
package com.obtefen.police.mvvm.model.data.comment

import com.squareup.moshi.Json

/**
 * Serialized as {"count": n}.
 */
data class UpvoteCommentReqBody(
    @Json(name = "count")
    val count: Int
)
