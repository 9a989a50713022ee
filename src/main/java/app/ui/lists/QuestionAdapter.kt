/*
 * Shows survey questions as list items, switching each item between a two-column choice grid, a
 * rating bar or a comment box according to the question's concrete type. Every holder shares the
 * adapter's SurveyViewModel, and binding restores earlier input by looking up viewModel.answers
 * with the question id. Answer and next events from a holder are passed on to the adapter's two
 * optional callbacks. List updates are diffed by QuestionDiffCallback, which matches items by id
 * and compares their contents with equals.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.auth.RatingModels
import app.auth.SurveyViewModel
import app.core.extension.setItemSpacing
import app.core.extension.setThrottledClick
import app.core.extension.useGridLayoutManager
import app.ui.holder.CallbackInvoker
import app.ui.holder.NextButtonTextWatcher
import app.ui.holder.QuestionCommentSubmit
import app.ui.holder.QuestionViewHolder
import app.ui.holder.RatingChangedHandler
import app.ui.holder.SubmitButtonVisibilitySetter
import com.obtefen.police.mvvm.model.data.rate.ChoiceAnswer
import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion
import com.obtefen.police.mvvm.model.data.rate.CommentAnswer
import com.obtefen.police.mvvm.model.data.rate.CommentQuestion
import com.obtefen.police.mvvm.model.data.rate.Question
import com.obtefen.police.mvvm.model.data.rate.ScoreAnswer
import com.obtefen.police.mvvm.model.data.rate.ScoreQuestion

class QuestionAdapter(
    private val viewModel: SurveyViewModel
) : ListAdapter<Question, QuestionViewHolder>(QuestionDiffCallback()) {

    /**
     * Invoked when a holder reports an answer; while null the event is dropped.
     */
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val holder = QuestionViewHolder(parent, viewModel)
        // These lambdas read the adapter properties when the event fires, so callbacks assigned
        // after holders were created still take effect.
        holder.onAnswered = { onPrimaryAction?.invoke() }
        holder.onNextClick = { onSecondaryAction?.invoke() }
        return holder
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = getItem(position)
        val binding = holder.binding
        val choiceCallback = holder.choiceAdapter

        // One-time setup of the options list for this holder
        if (!holder.hasAnswer) {
            // hasAnswer serves as a one-time flag here, so rebinding a recycled holder does not
            // repeat the layout manager, adapter and spacing setup.
            binding.rvOptions.useGridLayoutManager(2)
            binding.rvOptions.adapter = choiceCallback
            binding.rvOptions.setItemSpacing(vertical = 15, horizontal = 15)
            holder.hasAnswer = true
        }

        holder.question = question
        binding.tvQuestion.text = question.payload
        // Both numbers are offset by pageSize; e.g. currentIndex 0, pageSize 3 and 5 questions
        // give "(4/8)".
        binding.tvOrder.text =
            String.format("(%d/%d)", viewModel.let { it.currentIndex + 1 + it.pageSize }, viewModel.let { it.questions.size + it.pageSize })

        holder.setThrottledClick(binding.tvBtnSubmit, action = CallbackInvoker(holder))

        // Each bind replaces the listener on holder.viewModel with one tied to this holder's
        // binding, so only the most recently bound holder receives it.
        holder.viewModel.onLastPageChanged = SubmitButtonVisibilitySetter(binding)

        // Null when unanswered; each branch casts with as?, so an answer of another type is
        // treated like no answer.
        val answer = viewModel.answers[question.id]

        when (question) {
            is ChoiceQuestion -> {
                binding.llScoreArea.isVisible = false
                binding.nsvChoiceArea.isVisible = true
                binding.llCommentArea.isVisible = false

                choiceCallback.submitList(question.choice)
                if (question.choice.isNotEmpty()) {
                    // Only the first stored option id is matched; indexOfFirst yields -1 when
                    // there is no answer or no choice with that id.
                    choiceCallback.selectedPosition =
                        question.choice.indexOfFirst {
                            it.id == (answer as? ChoiceAnswer)?.options.orEmpty().firstOrNull()
                        }
                    // Redraws every row so the new selectedPosition is shown, since submitList
                    // only diffs the choice list itself.
                    choiceCallback.notifyDataSetChanged()
                }
            }
            is ScoreQuestion -> {
                binding.llScoreArea.isVisible = true
                binding.nsvChoiceArea.isVisible = false
                binding.llCommentArea.isVisible = false

                binding.customRatingBarView.setOnRatingChangeListener(RatingChangedHandler(holder))
                // A missing answer counts as 0, and any rate outside 1..5 maps to Zero; e.g. rate
                // 3 selects Three.
                val score = when ((answer as? ScoreAnswer)?.rate ?: 0) {
                    1 -> RatingModels.Rating.One
                    2 -> RatingModels.Rating.Two
                    3 -> RatingModels.Rating.Three
                    4 -> RatingModels.Rating.Four
                    5 -> RatingModels.Rating.Five
                    else -> RatingModels.Rating.Zero
                }
                binding.customRatingBarView.selectRating(score, false)
            }
            is CommentQuestion -> {
                binding.llScoreArea.isVisible = false
                binding.nsvChoiceArea.isVisible = false
                binding.llCommentArea.isVisible = true

                // A null comment clears the field, and the text is restored before this bind adds
                // its watcher.
                binding.etComment.setText((answer as? CommentAnswer)?.comment)
                binding.etComment.hint = question.payload
                binding.etComment.addTextChangedListener(NextButtonTextWatcher(binding, holder))

                holder.setThrottledClick(binding.tvBtnNextQuestion, action = QuestionCommentSubmit(binding, holder))
            }
        }
    }

    class QuestionDiffCallback : DiffUtil.ItemCallback<Question>() {
        override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
            // Identity is the question id alone, so an edited question with the same id is treated
            // as a change in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
            return oldItem == newItem
        }
    }
}
