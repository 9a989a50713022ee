/*
 * Collects the user's name on one registration sheet and either saves it as a profile edit or
 * passes it on to the next step. When not editing, the typed name is stored in the shared
 * DatingAccountViewModel's keyword, and the shared RegistrationViewModel step moves to BirthDate.
 * When editing, the name goes to updateProfile instead. isEditing stays false until onReset reads
 * it from the arguments, and onClear relies on it to prefill the field from DatingRepository and
 * to pick the button label. A text watcher keeps the next button's enabled state and look tied to
 * whether the field is empty.
 */
package dating.registration

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.ui.BaseSheetFragment
import com.obtefen.desla.databinding.FragmentDatingRegistrationNameItemBinding
import com.obtefen.police.R
import app.dating.DatingRepository
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject
import app.billing2.DatingAccountViewModel
import app.billing2.RegistrationViewModel

class NameInputFragment : BaseSheetFragment<FragmentDatingRegistrationNameItemBinding>() {

    companion object {
        const val FLAG_NONE = 0
    }

    var onBackClick : (() -> Unit)? = null
    private var isEditing = false

    override fun onReset() {
        // Missing arguments or a missing "intent_is_editing" key both give false, so the sheet
        // then behaves as a new registration.
        isEditing = arguments?.getBoolean("intent_is_editing", false) ?: false
    }

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and the values written here are visible to the other registration sheets.
     */
    private val stepViewModel by sharedViewModel<RegistrationViewModel>()
    private val registrationViewModel by sharedViewModel<DatingAccountViewModel>()
    private val profileViewModel by inject<DatingRepository>()



    override fun onSelect() {
        with(binding) {
            tvBtnNext.setThrottledClick {
                val name = binding.etName.text.toString()
                // A blank field does nothing on click, and the watcher below also keeps the button
                // disabled while the field is empty.
                if (name.isNotEmpty()) {
                    if (isEditing) {
                        registrationViewModel.updateProfile(name)
                    } else {
                        registrationViewModel.keyword = name
                        stepViewModel.currentStep.value = RegistrationViewModel.RegistrationStep.BirthDate
                    }
                }
            }

            ivBack.setThrottledClick {
                onBackClick?.invoke()
            }

            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null or zero-length text both count as empty, so clearing the field
                    // disables next again.
                    val enabled = !s.isNullOrEmpty()
                    with(binding) {
                        tvBtnNext.background = ContextCompat.getDrawable(
                            baseActivity!!,
                            if (enabled)
                                R.drawable.background_2e6cb7_corner_180dp
                            else
                                R.drawable.background_eeeeee_corner_180dp
                        )

                        tvBtnNext.setTextColor(
                            ContextCompat.getColor(
                                baseActivity!!,
                                if (enabled) android.R.color.white else R.color.color_a3a3a3
                            )
                        )

                        tvBtnNext.isEnabled = enabled
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

    }

    override fun onClear() {
        with(binding) {

            // Only an edit prefills the field; a new registration leaves whatever text the field
            // already has.
            if (isEditing)
                etName.setText(
                    profileViewModel.profile?.name
                )

            // The label follows the same flag as the click handler: complete for an edit, continue
            // for a new registration.
            tvBtnNext.text =
                context!!.getString(if (isEditing) R.string.common_complete else R.string.common_continue)
        }

    }

    override fun onSkip() {
    }

    override fun onFinish() {
    }
}
