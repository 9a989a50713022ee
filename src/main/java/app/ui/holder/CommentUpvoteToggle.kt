/*
 * Click action that asks the comment listener to flip a comment's upvote state at the holder's
 * current position.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.comment.CommentInfo

/**
 * Requests the opposite upvote state for a comment card.
 */
class CommentUpvoteToggle(
    private val holder: CommentViewHolder,
    private val comment: CommentInfo
) : () -> Unit {

    override fun invoke() {
        // A holder without an adapter position drops the click.
        val commentPosition = holder.adapterPositionOrNull ?: return
        holder.viewModel.onUpvote(
            commentPosition,
            comment.commentId,
            !comment.isUpvoted
        )
    }
}
