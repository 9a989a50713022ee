/*
 * Submit action for a comment question. While the holder is bound, it saves the typed text as a
 * CommentAnswer keyed by question id and calls onAnswered.
 */
package app.ui.holder

import app.core.extension.hideKeyboard
import com.obtefen.police.databinding.HolderQuestionItemBinding
import com.obtefen.police.mvvm.model.data.rate.CommentAnswer

/**
 * Stores the comment answer for the current question and hides the keyboard.
 */
class QuestionCommentSubmit(
    private val binding: HolderQuestionItemBinding,
    private val holder: QuestionViewHolder
) : () -> Unit {

    override fun invoke() {
        if (holder.adapterPositionOrNull != null) {
            val comment = binding.etComment.text.toString()
            val question = holder.question
            if (question != null) {
                val questionId = question.id
                // Replaces any earlier answer for the same question id.
                holder.viewModel.answers[questionId] = CommentAnswer(questionId, comment)
                holder.onAnswered?.invoke()
            }
        }
        // Runs even when the holder is unbound or has no question.
        holder.hostActivity()?.hideKeyboard()
    }
}
