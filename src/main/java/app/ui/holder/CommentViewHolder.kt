package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import extension.inflaterOf
import viewholder.BaseViewHolder
import app.posts.view.ImageListAdapter
import com.obtefen.police.constants.Constants
import com.obtefen.police.databinding.HolderCommentInfoBinding
import di.CommentItemListener
import org.koin.core.component.inject

/**
 * View holder for a comment.
 */
class CommentViewHolder(
    parent: RecyclerView,
    val viewModel: CommentItemListener
) : BaseViewHolder<HolderCommentInfoBinding>(
    HolderCommentInfoBinding.inflate(parent.inflaterOf, parent, false)
) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Null until assigned. Each holder keeps its own image adapter.
     */
    var imageListAdapter: ImageListAdapter? = null
    /**
     * Resolved lazily by Koin on first read. inject() applies only because the holder is a
     * KoinComponent.
     */
    private val constants: Constants by inject()
}
