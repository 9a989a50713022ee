/*
 * Collects the user's name for registration. Once onSelect attaches a watcher, each edit is copied
 * into the account view model's currentUserId, and the Next button moves the profile-setup flow to
 * the Gender step only when the trimmed name is non-empty; otherwise it shows a hint toast. The
 * field is prefilled from the Facebook profile name in onClear, and from the account view model's
 * nicknameState once onFinish registers its observer.
 */
package registration

import android.text.Editable
import android.text.TextWatcher
import app.ui.dialog.BaseChatDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.FragmentRegistrationNameItemBinding
import app.callback2.BaseBindingFragment.Companion.setThrottledClick
import facebook.FacebookViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.core.extension.showToast
import app.auth.AccountViewModel
import app.auth.ProfileSetupViewModel

class RegistrationNameFragment :
    BaseChatDialogFragment<FragmentRegistrationNameItemBinding>() {

    // View models are resolved against the host activity's view model store
    private val facebookViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<FacebookViewModel>()
    }
    private val registrationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<AccountViewModel>()
    }
    private val flowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<ProfileSetupViewModel>()
    }

    override fun onReset() {

    }

    override fun onSelect() {
        var binding: FragmentRegistrationNameItemBinding = this.binding!!
        binding.etUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                registrationViewModel.apply { currentUserId = s.toString() }
            }
        })



        with(binding) {
            setThrottledClick(tvBtnNext) {
                // Whitespace alone counts as empty: "  " shows the toast, while " Ann " advances.
                if (binding!!.etUserName.text.toString().trim().isNotEmpty()) {
                    flowViewModel.currentStep.value = ProfileSetupViewModel.ProfileStep.Gender
                } else {
                    showToast(
                        0,
                        baseActivity!!,
                        baseActivity!!.getString(R.string.registration_user_name_hint)
                    )
                }
            }
        }
    }

    override fun onClear() {
        with(binding!!) {
            // Setting the text fires the watcher from onSelect, if it is attached, so
            // currentUserId follows the prefilled name. A missing profile or name passes null,
            // which leaves the field empty.
            etUserName.setText(facebookViewModel.facebookProfile?.name)
        }
    }

    override fun onSkip() {}

    override fun onFinish() {
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed,
        // and null values leave the field untouched.
        registrationViewModel.nicknameState.observe(viewLifecycleOwner) { name ->
            name?.let {
                binding!!.etUserName.setText(name)
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
