/*
 * Relays a switch toggle as onPlaylistUpdate with the captured playlist and the new checked state.
 * The holder's listener must be non-null, or !! throws.
 */
package app.ui.holder

import android.widget.CompoundButton
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData

class PlaylistSwitchListener(val holder: PlaylistHolder, val playlist: PlaylistData) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        holder.listener!!.onPlaylistUpdate(playlist, isChecked)
    }
}
