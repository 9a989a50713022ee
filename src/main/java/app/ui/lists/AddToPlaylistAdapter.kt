/*
 * Shows a checklist of playlists headed by one fixed row for adding a playlist. Adapter positions
 * are shifted by one: position 0 is the add row and position n binds items[n - 1], so an empty
 * list still shows the add row. onCreateViewHolder picks the holder class from the type that
 * getItemViewType assigns. onBindViewHolder fills each playlist row with its name and saved state
 * and wires the checkbox to a PlaylistSwitchListener, while the add row gets a PlaylistAction
 * click handler.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.playlist.PlaylistExtraInfo
import app.ui.holder.AddPlaylistViewHolder
import app.ui.holder.PlaylistAction
import app.ui.holder.PlaylistHolder
import app.ui.holder.PlaylistSwitchListener

class AddToPlaylistAdapter(
    private val listener: PlaylistListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list triggers no notify call here, so the caller has to refresh the adapter
     * afterwards.
     */
    var items: List<PlaylistExtraInfo> = emptyList()

    // Position 0 is the "add playlist" row (type 2); every other row is a playlist (type 1).
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 2
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the add row; for example, 3 playlists give 4 rows.
        return items.size + 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PlaylistHolder(parent, listener)
            2 -> AddPlaylistViewHolder(parent, listener)
            else -> throw Exception("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder.itemViewType) {
            1 -> {
                // Subtracting one skips the add row, so position 1 maps to items[0].
                val item = items[position - 1]
                val playlistHolder = holder as PlaylistHolder
                val playlist = item.playlist
                val saved = item.isSaved
                playlistHolder.binding.cbAddToPlaylist.run {
                    text = playlist.name
                    // Detach the listener so restoring the checked state does not trigger it.
                    setOnCheckedChangeListener(null)
                    isChecked = saved
                    // A new listener on every bind ties the checkbox to the playlist shown now,
                    // because holders are recycled across positions.
                    setOnCheckedChangeListener(PlaylistSwitchListener(playlistHolder, playlist))
                }
            }

            2 -> {
                val addHolder = holder as AddPlaylistViewHolder
                addHolder.setOnSingleClickListener(addHolder.binding.llRoot, PlaylistAction(addHolder))
            }
        }
    }
}
