/*
 * Moshi serializes this as the JSON body for posting a comment on a post.
 */
package com.obtefen.police.mvvm.model.data.comment

import com.squareup.moshi.Json

/**
 * medias defaults to null, so callers may leave it out.
 */
data class PostCommentReqBody(
    @Json(name = "post_id")
    val postId: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "medias")
    val medias: List<String>? = null,
    @Json(name = "is_anonymous")
    val isAnonymous: Boolean
)
