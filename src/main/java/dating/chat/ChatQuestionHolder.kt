/*
 * Inflates the chat question row's binding through reflection and gives the row a listener that
 * the option click actions call back into, plus a repository injected on demand.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingChatQuestionBinding
import org.koin.core.component.inject
import listener.ChatListener2

/**
 * getMethod throws during construction if the binding class has no static inflate with exactly
 * these three parameter types.
 */
class ChatQuestionHolder(parent: RecyclerView, val listener: ChatListener2) :
    BaseViewHolder<HolderDatingChatQuestionBinding>(
        // The binding is created through its generated static inflate(LayoutInflater, ViewGroup, boolean)
        HolderDatingChatQuestionBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.inflaterOf(), parent, false) as HolderDatingChatQuestionBinding
    ) {
    /**
     * Koin's inject() returns a Lazy, so the repository is looked up on first access to its value,
     * not when the holder is built.
     */
    val lazyState: Lazy<DatingRepository> = inject()

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
