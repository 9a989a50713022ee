/*
 * Holder for a card frame that keeps the frame listener and lazily gets the dating repository
 * through Koin. CardItemGuardedAction reads that repository to decide whether a frame click
 * reaches the listener.
 */
package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.dating.ui.CardFrameListener
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingCardFrameBinding

class DatingCardFrameViewHolder(
    parent: android.view.ViewGroup,
    val listener: CardFrameListener
) : BaseViewHolder<HolderDatingCardFrameBinding>(
    HolderDatingCardFrameBinding.inflate(
        parent.inflaterOf(),
        parent,
        false
    )
) {

    companion object {
        /**
         * MatchingPhotoViewHolder and ReceivedChatMessageViewHolder also use 0.
         */
        const val VIEW_TYPE = 0
    }

    /**
     * Resolved on the first read of value and reused for the life of this holder; the holder
     * itself serves as the Koin component.
     */
    val sessionLazy = lazy {
        val component: org.koin.core.component.KoinComponent = this
        // Resolve from the component's own scope when it has one, else from the root scope
        if (component is org.koin.core.component.KoinScopeComponent) component.scope.get<DatingRepository>()
        else component.getKoin().get<DatingRepository>()
    }
    val datingRepository: DatingRepository get() = sessionLazy.value
}
