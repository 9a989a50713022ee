/*
 * Implemented by the screen that hosts comment cards; each call passes the card's position or
 * comment, so the handler need not look them up.
 */
package app.ui.comment

import android.widget.ImageView
import com.obtefen.police.mvvm.model.data.comment.CommentInfo

/**
 * Told about taps on a comment card: the card itself (edit menu), one of its images, the author's
 * avatar, and the upvote button.
 */
interface CommentItemListener {
    fun onEdit(position: Int, commentInfo: CommentInfo)

    /**
     * images is the comment's whole image list.
     */
    fun onImageClick(position: Int, images: List<String>)

    fun onAvatarClick(avatarImageView: ImageView, commentInfo: CommentInfo)

    fun onUpvote(position: Int, commentId: String, isUpvote: Boolean)
}
