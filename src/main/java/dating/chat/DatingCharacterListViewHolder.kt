package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingCharacterListItemBinding

/**
 * Only inflates the item view, unattached, since RecyclerView attaches item views itself.
 */
class DatingCharacterListViewHolder(
    parent: RecyclerView
) : BaseViewHolder<HolderDatingCharacterListItemBinding>(
    HolderDatingCharacterListItemBinding.inflate(
        inflaterOf(parent),
        parent,
        false
    )
)
