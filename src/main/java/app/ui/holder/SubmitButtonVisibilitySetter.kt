/*
 * Adapts a boolean callback onto the submit button's visibility in a question item binding.
 */
package app.ui.holder

import androidx.core.view.isVisible
import com.obtefen.police.databinding.HolderQuestionItemBinding

class SubmitButtonVisibilitySetter(private val binding: HolderQuestionItemBinding) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // false sets GONE rather than INVISIBLE, so the hidden button also stops taking up layout
        // space.
        binding.tvBtnSubmit.isVisible = it
    }
}
