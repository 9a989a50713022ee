package com.obtefen.police.mvvm.model.data.comment

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication.Companion.application
import com.squareup.moshi.Json as JsonName
import paging.Keyed

/**
 * upvote and isUpvoted are var, so a vote can be applied to this instance without rebuilding it.
 * createdAt fulfils Keyed. authorName adds the label only when isAnonymousPost equals isAnonymous,
 * because a != !b is a == b.
 */
data class CommentInfo(
    @JsonName(name = "author")
    val author: UserSimpleInfo,
    @JsonName(name = "author_id")
    val authorId: String,
    @JsonName(name = "is_anonymous")
    val isAnonymous: Boolean,
    @JsonName(name = "is_deleted")
    val isDeleted: Boolean,
    @JsonName(name = "is_author")
    val isAuthor: Boolean,
    @JsonName(name = "floor")
    val floor: Int,
    @JsonName(name = "comment_id")
    val commentId: String,
    @JsonName(name = "post_id")
    val postId: String,
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "upvote")
    var upvote: Int,
    @JsonName(name = "created_at")
    override val createdAt: Long,
    @JsonName(name = "is_upvoted")
    var isUpvoted: Boolean,
    @JsonName(name = "is_self")
    val isSelf: Boolean,
    @JsonName(name = "medias")
    val medias: List<String>?
) : Keyed {

    // Appends the "author" label when the commenter is the post's author and the anonymity flags differ
    fun authorName(isAnonymousPost: Boolean) = author.userName +
        (if (isAuthor && isAnonymousPost != !isAnonymous) application.getString(R.string.comment_author) else "")

}
