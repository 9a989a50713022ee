/*
 * Inflates the playlist row layout through a reflective call to its binding's static inflate
 * method with attachToParent false, so the RecyclerView attaches the view itself. Its listener may
 * be null, but PlaylistSwitchListener reads it with !!.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.databinding.HolderPlaylistItemBinding
import app.core.extension.inflaterOf
import app.ui.lists.PlaylistListener
import app.ui.BaseViewHolder

class PlaylistHolder(parent: ViewGroup, val listener: PlaylistListener?) : BaseViewHolder<HolderPlaylistItemBinding>(
    // Inflated reflectively through the binding's static inflate method
    HolderPlaylistItemBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderPlaylistItemBinding
) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
