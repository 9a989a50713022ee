/*
 * Row holder for a chat question title: its binding comes from reflectively calling the binding
 * class's static inflate(LayoutInflater, ViewGroup, Boolean) with attachToParent false, and it
 * keeps the listener that ChatQuestionAction notifies on a question click.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.extension.inflaterOf
import app.dating.ui.ChatQuestionListener
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderChatQuestionTitleItemBinding

class ChatQuestionTitleViewHolder(
    recyclerView: android.view.ViewGroup,
    val listener: ChatQuestionListener
) : BaseViewHolder<HolderChatQuestionTitleItemBinding>(
    HolderChatQuestionTitleItemBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, recyclerView.inflaterOf(), recyclerView, false) as HolderChatQuestionTitleItemBinding
) {
    companion object {
        @JvmField
        val viewType = 0
    }
}
