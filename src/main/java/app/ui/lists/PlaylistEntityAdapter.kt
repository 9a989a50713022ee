/*
 * Shows playlist entries through ListAdapter, which diffs each submitted list with
 * PlaylistEntityDiffCallback. Every row uses the same PlaylistEntryHolder, built with the listener
 * and bound by passing it the item.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.PlaylistEntryHolder
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData

class PlaylistEntityAdapter(
    private val listener: PlaylistEntityListener,
) : ListAdapter<PlaylistEntityData, RecyclerView.ViewHolder>(
    PlaylistEntityDiffCallback(),
) {
    class PlaylistEntityDiffCallback : DiffUtil.ItemCallback<PlaylistEntityData>() {
        override fun areItemsTheSame(
            oldItem: PlaylistEntityData,
            newItem: PlaylistEntityData,
        ): Boolean {
            // An entry's identity is the pair of type and paramId, so the same paramId under two
            // different types gives two distinct rows.
            return oldItem.type == newItem.type && oldItem.paramId == newItem.paramId
        }

        override fun areContentsTheSame(
            oldItem: PlaylistEntityData,
            newItem: PlaylistEntityData,
        ): Boolean {
            // Any difference that equals reports causes that row to be rebound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // There is only one view type, so viewType is ignored.
        return PlaylistEntryHolder(parent, listener)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        (holder as PlaylistEntryHolder).bind(item)
    }
}
