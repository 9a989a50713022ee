/*
 * Plain holder for a character list item that only inflates its binding into the parent without
 * attaching it, and adds no state or behaviour.
 */
package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingCharacterListItemBinding

class DatingCharacterListViewHolder(
    parent: android.view.ViewGroup
) : BaseViewHolder<HolderDatingCharacterListItemBinding>(
    HolderDatingCharacterListItemBinding.inflate(
        parent.inflaterOf(),
        parent,
        false
    )
)
