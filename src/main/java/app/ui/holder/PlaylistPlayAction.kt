/*
 * Passes the bound playlist to the holder's listener as a playlist click; that listener is
 * non-nullable.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.playlist.PlaylistData

internal class PlaylistPlayAction(
   private val owner: PlaylistViewHolder,
   private val playlist: PlaylistData
) : () -> Unit {

   override fun invoke() {
      owner.listener.onPlaylistClick(playlist)
   }
}
