/*
 * Collects a free-text introduction, either during first registration or when editing an existing
 * profile. onReset reads the editing flag from the fragment arguments, and onClear fills the field
 * from the repository's stored profile and labels the button complete or continue from that flag.
 * A text watcher enables the button only while the field has text. Pressing it sends the text to
 * the account view model, as a profile update when editing and through setIntro otherwise.
 */
package dating.registration

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.billing2.DatingAccountViewModel
import app.billing2.setIntro
import app.billing2.updateProfile
import app.billing2.RegistrationViewModel
import app.dating.DatingRepository
import app.ui.BaseSheetFragment
import com.obtefen.desla.databinding.FragmentDatingRegistrationIntroItemBinding
import com.obtefen.police.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject

class IntroFragment : BaseSheetFragment<FragmentDatingRegistrationIntroItemBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val flowViewModel: RegistrationViewModel by sharedViewModel()
    private val profileViewModel: DatingRepository by inject()
    private val introViewModel: DatingAccountViewModel by sharedViewModel()

    /**
     * Chooses both the button label in onClear and which save call Next makes; onReset sets it
     * from the intent_is_editing argument.
     */
    var isEditing: Boolean = false
    /**
     * Back does nothing unless the host assigns this callback.
     */
    var backAction: (() -> Unit)? = null

    override fun onReset() {
        isEditing = arguments?.getBoolean("intent_is_editing", false) ?: false
    }

    override fun onSelect() {
        binding.tvBtnNext.setThrottledClick {
            val text = binding.etIntro.text.toString()
            // Empty text is ignored, so a click with an empty field saves nothing.
            if (text.isNotEmpty()) {
                if (isEditing) {
                    introViewModel.updateProfile(intro = text)
                } else {
                    introViewModel.setIntro(text)
                }
            }
        }

        binding.ivBack.setThrottledClick {
            backAction?.invoke()
        }

        binding.etIntro.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null and empty both count as empty, so clearing the field disables Next again.
                val isEnable = !s.isNullOrEmpty()
                binding.tvBtnNext.background = ContextCompat.getDrawable(
                    baseActivity!!,
                    if (isEnable) R.drawable.background_2e6cb7_corner_180dp else R.drawable.background_eeeeee_corner_180dp
                )
                binding.tvBtnNext.setTextColor(ContextCompat.getColor(baseActivity!!, if (isEnable) android.R.color.white else R.color.color_a3a3a3))
                binding.tvBtnNext.isEnabled = isEnable
            }
        })
    }

    override fun onClear() {
        // A missing profile or intro gives a null argument here.
        binding.etIntro.setText(profileViewModel.profile?.intro)
        binding.tvBtnNext.text = context!!.getString(if (isEditing) R.string.common_complete else R.string.common_continue)
    }

    override fun onSkip() {}

    override fun onFinish() {}
}
