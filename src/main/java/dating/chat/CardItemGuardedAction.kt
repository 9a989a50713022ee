/*
 * Frame click handler that reports its frame to the holder's listener only when the holder's
 * repository reports an active membership; otherwise the click is dropped.
 */
package dating.chat

import app.dating.DatingRepository
import dating2.PhotoFrame

class CardItemGuardedAction(
    val holder: DatingCardFrameViewHolder,
    val chatItem: PhotoFrame
) : () -> Unit {
    override fun invoke() {
        if ((holder.sessionLazy.value as DatingRepository).hasActiveMembership()) {
            holder.listener.onFrameClick(chatItem)
        }
    }
}
