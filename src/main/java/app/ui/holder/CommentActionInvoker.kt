/*
 * Captures a comment's list position and data at creation, so that a later no-argument call passes
 * both to the holder's view model edit handler.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.comment.CommentInfo

class CommentActionInvoker(
    private val owner: CommentViewHolder,
    private val position: Int,
    private val commentInfo: CommentInfo
) : () -> Unit {
    override fun invoke() {
        owner.viewModel.onEdit(
            position,
            commentInfo
        )
    }
}
