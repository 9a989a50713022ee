/*
 * Shows playlists as cards, led by one fixed card for creating a playlist. Position 0 is that card
 * and position n binds playlists[n - 1], so an empty list still shows one card. Each playlist card
 * shows the name, the item count and a lock icon for private lists, and uses a highlighted style
 * for the default playlist. A tap on a playlist card goes to PlaylistPlayAction with the holder
 * and the playlist, and the create card's text goes to PlaylistCardAction. Both holder classes
 * receive the listener from the constructor.
 */
package app.ui.lists

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.AddPlaylistCardViewHolder
import app.ui.holder.PlaylistCardAction
import app.ui.holder.PlaylistPlayAction
import app.ui.holder.PlaylistViewHolder
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData

class PlaylistCardAdapter(
    private val listener: PlaylistListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list triggers no notify call here, so the caller has to refresh the adapter.
     */
    var playlists: List<PlaylistData> = emptyList()

    // Position 0 is the "create playlist" card (type 2); every other card is a playlist (type 1).
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 2
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        // One extra card for creating a playlist; for example, 2 playlists give 3 cards.
        return playlists.size + 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PlaylistViewHolder(parent, listener)
            2 -> AddPlaylistCardViewHolder(parent, listener)
            else -> throw Exception("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder.itemViewType) {
            1 -> {
                val playlistHolder = holder as PlaylistViewHolder
                // Subtracting one skips the create card, so position 1 maps to playlists[0].
                val item = playlists[position - 1]
                val binding = playlistHolder.binding
                binding.tvPlaylistName.text = item.name
                // The count fills the %d placeholder of a fixed label; for example, a count of 5
                // puts 5 in front of that label.
                binding.tvItemCount.text = String.format("%d \u5247\u6536\u85cf", item.count)
                binding.ivLock.visibility = if (item.isPrivate) View.VISIBLE else View.GONE
                // The default playlist gets its own text colour and background tint.
                if (item.isDefaultPlaylist) {
                    // Colours are read through the holder's activity, which must be non-null at
                    // bind time or the !! throws.
                    binding.tvPlaylistName.setTextColor(playlistHolder.activity!!.getColor(R.color.color_f36b94))
                    binding.llRoot.backgroundTintList =
                        ColorStateList.valueOf(playlistHolder.activity!!.getColor(R.color.color_fcefe9))
                } else {
                    binding.tvPlaylistName.setTextColor(playlistHolder.activity!!.getColor(R.color.colorAccent))
                    // Clearing the tint matters because a recycled holder may still carry the
                    // default playlist's tint.
                    binding.llRoot.backgroundTintList = null
                }
                // The click action is rebuilt on every bind so it always carries the playlist now
                // shown.
                playlistHolder.setOnSingleClickListener(binding.llRoot, PlaylistPlayAction(playlistHolder, item))
            }

            2 -> {
                val addHolder = holder as AddPlaylistCardViewHolder
                addHolder.setOnSingleClickListener(addHolder.binding.tvCreatePlaylist, PlaylistCardAction(addHolder))
            }
        }
    }
}
