/*
 * Callback that reports its captured option to the holder's listener, and does nothing when that
 * listener is null.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion

class ChoiceOptionClickAction(val holder: QuestionOptionViewHolder, val option: ChoiceQuestion.Option) : () -> Unit {

    override fun invoke() {
        holder.listener?.onOptionSelected(option)
    }
}
