/*
 * Inflates the add-playlist item layout, not attached to the parent, and keeps the playlist
 * listener that PlaylistAction calls to show the update dialog.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import viewholder.BaseViewHolder
import app.ui.lists.PlaylistListener
import com.obtefen.police.databinding.HolderAddPlaylistBinding

/**
 * View holder for the add-playlist item.
 */
class AddPlaylistViewHolder(
    parent: ViewGroup,
    val playlistListener: PlaylistListener
) : BaseViewHolder<HolderAddPlaylistBinding>(
    HolderAddPlaylistBinding.inflate(parent.inflaterOf(), parent, false)
) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
