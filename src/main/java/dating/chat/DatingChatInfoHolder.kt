/*
 * Inflates the chat info row's binding through reflection and keeps the listener that
 * ChatInfoUserClick calls, plus a repository injected on demand.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingChatInfoBinding
import org.koin.core.component.inject
import callback.ChatListener

class DatingChatInfoHolder(parent: RecyclerView, val listener: ChatListener) :
    BaseViewHolder<HolderDatingChatInfoBinding>(
        // The binding is created through its generated static inflate(LayoutInflater, ViewGroup, boolean)
        HolderDatingChatInfoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.inflaterOf(), parent, false) as HolderDatingChatInfoBinding
    ) {
    /**
     * Private, so only this holder can reach the repository; Koin resolves it when its value is
     * first read.
     */
    private val lazyState: Lazy<DatingRepository> = inject()

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
