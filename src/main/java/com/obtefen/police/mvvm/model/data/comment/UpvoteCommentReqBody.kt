package com.obtefen.police.mvvm.model.data.comment

import com.squareup.moshi.Json as JsonName

/**
 * The body holds a single field, serialized under the JSON key count.
 */
data class UpvoteCommentReqBody(
    @JsonName(name = "count")
    val count: Int
)
