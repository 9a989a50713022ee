/*
 * onPlaylistUpdate carries the switch's new selected state; showUpdateDialog takes no argument
 * because the new-playlist row carries no data.
 */
package app.ui.lists

import com.obtefen.police.mvvm.model.data.playlist.PlaylistData

/**
 * Told about taps in the playlist lists: a playlist card, its on/off switch for the item being
 * saved, and the "new playlist" row.
 */
interface PlaylistListener {
    fun onPlaylistUpdate(playlistData: PlaylistData, selected: Boolean)

    fun onPlaylistClick(playlistData: PlaylistData)

    fun showUpdateDialog()
}
