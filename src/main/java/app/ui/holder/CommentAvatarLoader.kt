package app.ui.holder

import com.obtefen.police.databinding.HolderCommentInfoBinding
import com.obtefen.police.mvvm.model.data.comment.CommentInfo

/**
 * Passes the avatar view and its comment to the comment listener.
 */
class CommentAvatarLoader(
    private val holder: CommentViewHolder,
    private val binding: HolderCommentInfoBinding,
    private val comment: CommentInfo
) : () -> Unit {

    override fun invoke() {
        // Only forwards the click. The avatar view and the comment go to the view model unchanged.
        holder.viewModel.onAvatarClick(
            binding.ivUserAvatar,
            comment
        )
    }
}
