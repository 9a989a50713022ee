/*
 * Inflates the sent chat message binding through reflection and carries the chat view model,
 * callback and lifecycle coroutine scope. It also holds a slot for a launched job and a session
 * value that is built lazily.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.billing2.DatingChatViewModel
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingSentChatMessageBinding
import kotlinx.coroutines.Job as LaunchedJob
import listener.ChatListener2

class SentChatMessageHolder(
    parent: RecyclerView,
    val chatViewModel: DatingChatViewModel,
    val callback: ChatListener2,
    val coroutineScope: LifecycleCoroutineScope
) : BaseViewHolder<HolderDatingSentChatMessageBinding>(
    // The binding is created through its generated static inflate(LayoutInflater, ViewGroup, boolean)
    HolderDatingSentChatMessageBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderDatingSentChatMessageBinding
) {

    /**
     * Holds a coroutine job; null until one is assigned.
     */
    var helper: LaunchedJob? = null
    /**
     * In SYNCHRONIZED mode, ChatSessionResolver(this) runs at most once, even when several threads
     * read the value at the same time.
     */
    val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatSessionResolver(this))

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
