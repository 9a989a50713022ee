package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import extension.inflaterOf
import app.feed2.FeedCallback
import viewholder.BaseViewHolder
import com.obtefen.police.databinding.HolderAddPollOptionBinding

class AddPollOptionViewHolder(
    parent: RecyclerView, listener: FeedCallback
) : BaseViewHolder<HolderAddPollOptionBinding>(
    HolderAddPollOptionBinding.inflate(parent.inflaterOf, parent, false)
) {

    /**
     * Exposes the constructor listener so that click actions such as PlaylistDismissAction can
     * reach it.
     */
    val optionListener: FeedCallback = listener
}
