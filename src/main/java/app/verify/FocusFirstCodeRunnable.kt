/*
 * Focuses the first code field and opens the soft keyboard for it through the fragment's activity;
 * resetCodeInputs posts it with a 500 ms delay.
 */
package app.verify

import app.core.extension.showKeyboard
import com.obtefen.desla.databinding.FragmentDatingVerifyCodeBinding

class FocusFirstCodeRunnable(
        val binding: FragmentDatingVerifyCodeBinding,
        val fragment: DatingVerifyCodeFragment
) : Runnable {
    override fun run() {
        binding.etCodeOne.apply {
            requestFocus()
            fragment.baseActivity?.showKeyboard(this)
        }
    }
}
