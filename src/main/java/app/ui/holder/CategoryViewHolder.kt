package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import app.feed.ThreadCategory
import viewholder.BaseViewHolder
import com.obtefen.police.databinding.HolderCategoryInfoBinding

/**
 * View holder for a category item.
 */
class CategoryViewHolder(
    parent: ViewGroup
) : BaseViewHolder<HolderCategoryInfoBinding>(
    HolderCategoryInfoBinding.inflate(parent.inflaterOf(), parent, false)
) {

    /**
     * Handles item click.
     */
    var onItemClick: ((ThreadCategory) -> Unit)? = null
}
