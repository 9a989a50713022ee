/*
 * Click action that opens the playlist update dialog through the holder's listener.
 */
package app.ui.holder

/**
 * Invokes the add-playlist callback.
 */
class PlaylistAction(
    private val holder: AddPlaylistViewHolder
) : () -> Unit {

    override fun invoke() {
        holder.playlistListener.showUpdateDialog()
    }
}
