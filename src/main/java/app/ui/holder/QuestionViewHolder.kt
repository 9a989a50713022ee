/*
 * Holds one survey question and acts as the listener for its own choice adapter. Selecting an
 * option stores a ChoiceAnswer holding just that option's id in the view model's shared answers
 * map, keyed by question id. It then marks the option's index as selected in the adapter and fires
 * onAnswered.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import viewholder.BaseViewHolder
import app.ui.lists.ChoiceOptionAdapter
import app.ui.lists.QuestionOptionListener as ChoiceOptionListener
import app.auth.SurveyViewModel
import com.obtefen.police.databinding.HolderQuestionItemBinding
import com.obtefen.police.mvvm.model.data.rate.ChoiceAnswer
import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion
import com.obtefen.police.mvvm.model.data.rate.Question

/**
 * View holder for a survey question.
 */
class QuestionViewHolder(
    parent: ViewGroup,
    val viewModel: SurveyViewModel
) : BaseViewHolder<HolderQuestionItemBinding>(
    HolderQuestionItemBinding.inflate(parent.inflaterOf(), parent, false)
), ChoiceOptionListener {

    companion object {
        const val VIEW_TYPE = 0
    }

    var question: Question? = null

    var hasAnswer: Boolean = false

    /**
     * Called when the question gets an answer.
     */
    var onAnswered: (() -> Unit)? = null

    /**
     * Handles next click.
     */
    var onNextClick: (() -> Unit)? = null
    val choiceAdapter = ChoiceOptionAdapter(this)

    override fun onOptionSelected(option: ChoiceQuestion.Option) {
        // Without a bound question, or for a question that is not a ChoiceQuestion, the selection
        // is ignored.
        val question = this.question ?: return
        if (question !is ChoiceQuestion) return
        // indexOf compares with equals. An option not found gives -1, and that value is still
        // stored as the selected position.
        val selectedPosition = question.choice.indexOf(element = option)
        val selectedAnswer = ChoiceAnswer(
            question.id,
            listOf(option.id)
        )
        viewModel.answers[question.id] = selectedAnswer
        choiceAdapter.selectedPosition = selectedPosition
        // A full refresh, so the previously selected row is redrawn along with the new one.
        choiceAdapter.notifyDataSetChanged()
        onAnswered?.invoke()
    }
}
