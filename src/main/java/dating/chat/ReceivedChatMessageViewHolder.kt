/*
 * Holder for a received chat message. It carries the listener that the Received actions call and
 * lazily resolves the dating repository through Koin.
 */
package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatMessageListener
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingReceivedChatMessageBinding

class ReceivedChatMessageViewHolder(
    parent: RecyclerView,
    val listener: ChatMessageListener
) : BaseViewHolder<HolderDatingReceivedChatMessageBinding>(
    HolderDatingReceivedChatMessageBinding.inflate(
        parent.inflaterOf(),
        parent,
        false
    )
) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Resolved on the first read of value and cached for this holder; the holder itself acts as
     * the Koin component.
     */
    val sessionLazy = lazy {
        val component: org.koin.core.component.KoinComponent = this
        // Resolve from the component's own scope when it has one, else from the root scope
        if (component is org.koin.core.component.KoinScopeComponent) component.scope.get<DatingRepository>()
        else component.getKoin().get<DatingRepository>()
    }
}
