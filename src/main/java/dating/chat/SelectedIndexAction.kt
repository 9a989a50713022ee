/*
 * Reports the holder's adapter position, or 0 when there is none, to its photo listener.
 */
package dating.chat

class SelectedIndexAction(val holder: MatchingPhotoViewHolder) : () -> Unit {
    override fun invoke() {
        holder.photoListener.onPhotoSelected(holder.getAdapterPositionOrNull() ?: 0)
    }
}
