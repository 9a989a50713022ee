/*
 * Text watcher that styles the next-question button from the comment field's contents. An empty or
 * null text gets the gray background and a disabled, unclickable button. Any other text gets the
 * second background and a button that is enabled and clickable. Only onTextChanged acts; the other
 * two callbacks do nothing. Drawables and colors are resolved through the application context
 * rather than the view's.
 */
package app.ui.holder

import android.R
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.obtefen.police.R as AppR
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.HolderQuestionItemBinding

/**
 * Enables the next button only when the comment answer has text.
 */

class NextButtonTextWatcher(
    private val binding: HolderQuestionItemBinding,
    private val holder: QuestionViewHolder
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) = Unit

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val isEmpty = sequence.isNullOrEmpty()
        binding.run {
            if (isEmpty) {
                tvBtnNextQuestion.background = ContextCompat.getDrawable(TorletiaApplication.application, AppR.drawable.background_color_gray_3_corner_180dp)
                // This white comes from android.R, which is imported unqualified; app resources
                // use the AppR alias.
                tvBtnNextQuestion.setTextColor(ContextCompat.getColor(TorletiaApplication.application, R.color.white))
                tvBtnNextQuestion.isEnabled = false
                tvBtnNextQuestion.isClickable = false
            } else {
                tvBtnNextQuestion.background = ContextCompat.getDrawable(TorletiaApplication.application, AppR.drawable.background_color_obvious_2_corner_180dp)
                tvBtnNextQuestion.setTextColor(ContextCompat.getColor(TorletiaApplication.application, R.color.white))
                tvBtnNextQuestion.isEnabled = true
                tvBtnNextQuestion.isClickable = true
            }
        }
    }
}
