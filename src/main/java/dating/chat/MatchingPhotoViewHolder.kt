/*
 * Holder for a matching user's photo that inflates its binding without attaching it and keeps the
 * photo listener used for click handling.
 */
package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.ui.MatchingPhotoListener
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderMatchingUserDatingPhotoBinding

class MatchingPhotoViewHolder(
    parent: android.view.ViewGroup,
    val photoListener: MatchingPhotoListener
) : BaseViewHolder<HolderMatchingUserDatingPhotoBinding>(
    HolderMatchingUserDatingPhotoBinding.inflate(
        parent.inflaterOf(),
        parent,
        false
    )
) {

    companion object {
        /**
         * DatingCardFrameViewHolder and ReceivedChatMessageViewHolder also use this value.
         */
        const val VIEW_TYPE = 0
    }
}
