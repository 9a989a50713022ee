/*
 * Inflates the comment layout and carries the comment listener that action objects such as
 * CommentUpvoteToggle and CommentAvatarLoader call.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import viewholder.BaseViewHolder
import app.posts.view.ImageListAdapter
import com.obtefen.police.constants.Constants
import com.obtefen.police.databinding.HolderCommentInfoBinding
import app.ui.comment.CommentItemListener
import org.koin.core.component.inject

/**
 * View holder for a comment.
 */
class CommentViewHolder(
    parent: ViewGroup,
    val viewModel: CommentItemListener
) : BaseViewHolder<HolderCommentInfoBinding>(
    HolderCommentInfoBinding.inflate(parent.inflaterOf(), parent, false)
) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Null until an image adapter is assigned from outside.
     */
    var imageListAdapter: ImageListAdapter? = null
    /**
     * Resolved through Koin on first access.
     */
    val constants: Constants by inject()
}
