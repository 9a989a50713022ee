/*
 * Holder for a playlist card. It inflates its binding by calling the generated inflate method
 * through reflection, with attachToRoot false. It keeps the non-nullable PlaylistListener that
 * PlaylistPlayAction calls.
 */
package app.ui.holder

import app.ui.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf as getInflaterOf
import app.ui.lists.PlaylistListener
import com.obtefen.police.databinding.HolderPlaylistCardItemBinding

class PlaylistViewHolder(
   parent: ViewGroup,
   val listener: PlaylistListener
) : BaseViewHolder<HolderPlaylistCardItemBinding>(
   HolderPlaylistCardItemBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, parent.getInflaterOf(), parent, false) as HolderPlaylistCardItemBinding
) {

   companion object {
      /**
       * Same value as the other holders' VIEW_TYPE.
       */
      const val VIEW_TYPE = 0
   }
}
