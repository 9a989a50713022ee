/*
 * Shows a paged list of playlist entries with a single row layout, building every row as a
 * PlaylistEntryHolder tied to the shared listener and passing each item to that holder's bind. The
 * item may be null, since getItem returns null for positions not loaded yet.
 */
package app.notification2

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData

import app.ui.holder.PlaylistEntryHolder

import app.ui.lists.PlaylistEntityListener

class PlaylistAdapter(
    private val listener: PlaylistEntityListener,
) : PagingDataAdapter<PlaylistEntityData, RecyclerView.ViewHolder>(PlaylistDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val playlistData = getItem(position)
        (holder as PlaylistEntryHolder).bind(playlistData)
    }

    /**
     * viewType is ignored because there is only one layout.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaylistEntryHolder(parent as RecyclerView, listener)
    }

    private class PlaylistDiffCallback : DiffUtil.ItemCallback<PlaylistEntityData>() {
        override fun areItemsTheSame(oldItem: PlaylistEntityData, newItem: PlaylistEntityData): Boolean {
            // Identity needs both type and paramId, so two entries sharing paramId 5 but with
            // different types are separate rows.
            return oldItem.type == newItem.type && oldItem.paramId == newItem.paramId
        }

        override fun areContentsTheSame(oldItem: PlaylistEntityData, newItem: PlaylistEntityData): Boolean {
            return oldItem == newItem
        }
    }
}
