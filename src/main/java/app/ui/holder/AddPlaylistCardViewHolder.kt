/*
 * Inflates the add-playlist card layout, not attached to the parent, into a holder that keeps the
 * playlist listener for PlaylistCardAction to call.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import viewholder.BaseViewHolder
import app.ui.lists.PlaylistListener
import com.obtefen.police.databinding.HolderAddPlaylistCardBinding

/**
 * View holder for the add-playlist card.
 */
class AddPlaylistCardViewHolder(
    parent: ViewGroup,
    val playlistListener: PlaylistListener
) : BaseViewHolder<HolderAddPlaylistCardBinding>(
    HolderAddPlaylistCardBinding.inflate(parent.inflaterOf(), parent, false)
) {

    companion object {
        /**
         * View type 0, the same value AddPlaylistViewHolder declares.
         */
        const val VIEW_TYPE = 0
    }
}
