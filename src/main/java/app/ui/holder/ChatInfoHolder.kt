/*
 * Inflates the chat info row layout by calling its binding's static inflate method through
 * reflection, with attachToParent false so the RecyclerView attaches the view, and keeps a
 * nullable listener that UserProfileAction reads.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.ChatInfoListener
import com.obtefen.police.databinding.HolderChatInfoBinding
import app.core.extension.inflaterOf
import org.koin.core.component.get
import app.di6.UserSession
import app.ui.BaseViewHolder

class ChatInfoHolder(parent: ViewGroup, val listener: ChatInfoListener?) : BaseViewHolder<HolderChatInfoBinding>(
    // Inflated reflectively through the binding's static inflate method
    HolderChatInfoBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderChatInfoBinding
) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Resolved through Koin's get on first access only, and SYNCHRONIZED makes concurrent first
     * reads share one instance.
     */
    val lazyService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserSession>()
    }
}
