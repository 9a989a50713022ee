/*
 * A single-method callback that receives only the picked Option, not its question.
 */
package app.ui.lists

import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion

/**
 * Told when an option of a survey choice question is picked.
 */
interface QuestionOptionListener {
    fun onOptionSelected(option: ChoiceQuestion.Option)
}
