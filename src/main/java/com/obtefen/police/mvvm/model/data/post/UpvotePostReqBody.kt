/*
 * Moshi-mapped request body that sends an upvote count under the JSON key count.
 */
package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json

data class UpvotePostReqBody(
    @Json(name = "count")val count: Int
)
