/*
 * Two callbacks, both given the tapped entry's PlaylistEntityData; the implementer decides what to
 * open or which actions to show.
 */
package app.ui.lists

import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData

/**
 * Told about taps on a saved entry of a playlist: the entry itself and its options button.
 */
interface PlaylistEntityListener {
    fun onPostClick(playlistEntityData: PlaylistEntityData)

    fun showEntityActions(playlistEntityData: PlaylistEntityData)
}
