/*
 * Inflates the add-poll-option layout and exposes the constructor's feed callback as
 * optionListener, which PlaylistDismissAction calls to trigger a refresh.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import app.feed2.FeedCallback
import viewholder.BaseViewHolder
import com.obtefen.police.databinding.HolderAddPollOptionBinding

class AddPollOptionViewHolder(
    parent: ViewGroup, listener: FeedCallback
) : BaseViewHolder<HolderAddPollOptionBinding>(
    HolderAddPollOptionBinding.inflate(parent.inflaterOf(), parent, false)
) {

    val optionListener: FeedCallback = listener
}
