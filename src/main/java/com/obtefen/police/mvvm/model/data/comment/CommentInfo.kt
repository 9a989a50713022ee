/*
 * Moshi reads one comment into this class, which also builds the commenter's display name for a
 * post and implements Keyed, with createdAt overriding its member.
 */
package com.obtefen.police.mvvm.model.data.comment

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication.Companion.application
import com.squareup.moshi.Json
import paging.Keyed

/**
 * The upvote and isUpvoted fields are var, so they can be changed in place. authorName appends the
 * label only when isAuthor holds and isAnonymousPost equals isAnonymous: an anonymous post with an
 * anonymous comment gets the label, while a public post with an anonymous comment does not.
 */
data class CommentInfo(
    @Json(name = "author")
    val author: UserSimpleInfo,
    @Json(name = "author_id")
    val authorId: String,
    @Json(name = "is_anonymous")
    val isAnonymous: Boolean,
    @Json(name = "is_deleted")
    val isDeleted: Boolean,
    @Json(name = "is_author")
    val isAuthor: Boolean,
    @Json(name = "floor")
    val floor: Int,
    @Json(name = "comment_id")
    val commentId: String,
    @Json(name = "post_id")
    val postId: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "upvote")
    var upvote: Int,
    @Json(name = "created_at")
    override val createdAt: Long,
    @Json(name = "is_upvoted")
    var isUpvoted: Boolean,
    @Json(name = "is_self")
    val isSelf: Boolean,
    @Json(name = "medias")
    val medias: List<String>?
) : Keyed {

    // Appends the "author" label when the commenter is the post's author and the anonymity flags differ
    fun authorName(isAnonymousPost: Boolean) = author.userName +
        (if (isAuthor && isAnonymousPost != !isAnonymous) application.getString(R.string.comment_author) else "")

}
