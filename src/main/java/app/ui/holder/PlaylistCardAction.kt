/*
 * Same as PlaylistAction, but for the card-style add-playlist holder.
 */
package app.ui.holder

/**
 * Invokes the add-playlist callback.
 */
class PlaylistCardAction(
    private val holder: AddPlaylistCardViewHolder
) : () -> Unit {

    override fun invoke() {
        holder.playlistListener.showUpdateDialog()
    }
}
