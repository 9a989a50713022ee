/*
 * Rating callback for a bound holder. When the rating is active, it saves a ScoreAnswer with the
 * rating's score under the question id and calls onAnswered.
 */
package app.ui.holder

import app.auth.RatingModels
import com.obtefen.police.mvvm.model.data.rate.ScoreAnswer

/**
 * Stores a rating answer for the current question and notifies the holder.
 */
class RatingChangedHandler(
    private val holder: QuestionViewHolder
) : (RatingModels.Rating, Boolean) -> Unit {

    override fun invoke(rating: RatingModels.Rating, active: Boolean) {
        holder.adapterPositionOrNull?.toInt() ?: return
        // An inactive rating stores nothing and keeps any earlier answer.
        if (!active) return
        val question = holder.question ?: return
        val questionId = question.id
        holder.viewModel.answers[questionId] = ScoreAnswer(questionId, rating.score)
        holder.onAnswered?.invoke()
    }
}
