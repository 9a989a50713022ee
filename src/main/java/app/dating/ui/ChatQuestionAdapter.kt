/*
 * Lists chat question titles. Taps go through ChatQuestionAction with the holder and the question,
 * and the listener is given to each holder when it is created. The questions list is a plain
 * property, so assigning it does not refresh the rows by itself.
 */
package app.dating.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dating.chat.ChatQuestionAction
import dating.chat.ChatQuestionTitleViewHolder
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick as onSingleClick
import com.torletia.base.mvvm.model.data.chat.ChatQuestion

class ChatQuestionAdapter(val listener: ChatQuestionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var questions: List<ChatQuestion> = emptyList()

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChatQuestionTitleViewHolder
        val question = questions[position]
        val binding = holder.binding
        // The click is rebound on every bind so that a recycled holder acts on the question it
        // currently shows.
        holder.onSingleClick(binding.llRoot, action = ChatQuestionAction(holder, question))
        binding.tvQuestionTitle.text = question.title
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ChatQuestionTitleViewHolder(parent, listener)
    }
}
