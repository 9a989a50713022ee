package app.ui.holder

/**
 * Forwards the add-option click to the holder's listener.
 */
class PlaylistDismissAction(
    private val holder: AddPollOptionViewHolder
) : () -> Unit {

    override fun invoke() {
        // Only triggers the listener's refresh. The holder itself is not changed.
        holder.optionListener.onRefresh()
    }
}
