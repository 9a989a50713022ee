/*
 * Inflates the received chat message row and keeps the ChatMessageListener that
 * MessageDeleteAction calls.
 */
package app.ui.holder

import android.view.ViewGroup
import listener.ChatMessageListener
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.police.databinding.HolderReceivedChatMessageBinding

class ReceivedChatViewHolder(parent: ViewGroup, val listener: ChatMessageListener) :
    BaseViewHolder<HolderReceivedChatMessageBinding>(
        HolderReceivedChatMessageBinding.inflate(
            parent.inflaterOf(), parent, false
        )
    ) {
    /**
     * Holds the Lazy itself. ChatLazy resolves UserSession from Koin on the first .value under a
     * lock, and the result is cached after that.
     */
    val readStatusLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatLazy(this))

    companion object {
        const val VIEW_TYPE: Int = 0
    }

}
