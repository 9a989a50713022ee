package com.obtefen.police.mvvm.model.data.comment

import com.squareup.moshi.Json as JsonName

/**
 * medias defaults to null, so a text-only comment need not pass it.
 */
data class PostCommentReqBody(
    @JsonName(name = "post_id")
    val postId: String,
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "medias")
    val medias: List<String>? = null,
    @JsonName(name = "is_anonymous")
    val isAnonymous: Boolean
)
