/*
 * Sends the row's adapter position with its string value to the listener, and does nothing when no
 * position is available.
 */
package dating.chat

class UserIdAction(
    val holder: MyDatingPhotoViewHolder,
    val value: String
) : () -> Unit {
    override fun invoke() {
        holder.getAdapterPositionOrNull()?.let {
            holder.listener.onUserIdSelected(it, value)
        }
    }
}
