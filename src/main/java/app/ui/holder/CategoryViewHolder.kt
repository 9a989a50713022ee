package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import extension.inflaterOf
import app.feed.ThreadCategory
import viewholder.BaseViewHolder
import com.obtefen.police.databinding.HolderCategoryInfoBinding

/**
 * View holder for a category item.
 */
class CategoryViewHolder(
    parent: RecyclerView
) : BaseViewHolder<HolderCategoryInfoBinding>(
    HolderCategoryInfoBinding.inflate(parent.inflaterOf, parent, false)
) {

    /**
     * Handles item click.
     */
    var onItemClick: ((ThreadCategory) -> Unit)? = null
}
