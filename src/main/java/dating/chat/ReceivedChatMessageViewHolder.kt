package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatMessageListener
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingReceivedChatMessageBinding

/**
 * One listener serves every received-message action: sender, reply, images, open and reopen.
 */
class ReceivedChatMessageViewHolder(
    parent: RecyclerView,
    val listener: ChatMessageListener
) : BaseViewHolder<HolderDatingReceivedChatMessageBinding>(
    HolderDatingReceivedChatMessageBinding.inflate(
        inflaterOf(parent),
        parent,
        false
    )
) {

    companion object {
        /**
         * Same value as the VIEW_TYPE of the other holders in this package.
         */
        const val VIEW_TYPE = 0
    }

    val sessionLazy = cb.y0_2.C(1) {
        val component: bo.a_2 = this
        // Resolve from the component's own scope when it has one, else from the root scope
        (if (component is bo.b_2) component.e() else component.getKoin().a.b)
            .a(null, DatingRepository::class, null)
    }
}
