/*
 * Registration step where the user picks a gender before moving on to the character step. The
 * choice is stored in profileState on the activity-scoped AccountViewModel, and the next step is
 * set on the shared ProfileSetupViewModel. Because both view models are activity-scoped, the
 * choice stays available to later steps in the same activity. onSelect wires the three buttons,
 * and onFinish observes profileState to recolour them.
 */
package registration

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.auth.AccountViewModel
import app.auth.ProfileSetupViewModel
import app.callback2.BaseBindingFragment.Companion.setThrottledClick
import app.core.extension.showToast
import app.model.Gender
import app.ui.dialog.BaseChatDialogFragment
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.FragmentRegistrationGenderItemBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GenderFragment : BaseChatDialogFragment<FragmentRegistrationGenderItemBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val genderViewModel by activityViewModel<AccountViewModel>()
    private val stepViewModel by activityViewModel<ProfileSetupViewModel>()

    override fun onReset() {}

    override fun onClear() {}

    override fun onSkip() {}

    override fun onSelect() {
        setThrottledClick(binding.tvBtnMale) {
            genderViewModel.profileState.value = Gender.Male
        }
        setThrottledClick(binding.tvBtnFemale) {
            genderViewModel.profileState.value = Gender.Female
        }
        setThrottledClick(binding.tvBtnNext) {
            // Next is refused until a gender has been chosen; a null profileState means neither
            // button has been tapped yet.
            if (genderViewModel.profileState.value == null) {
                baseActivity!!.showToast(baseActivity!!.getString(R.string.registration_gender_hint))
            } else {
                stepViewModel.currentStep.value = ProfileSetupViewModel.ProfileStep.Character
            }
        }
    }

    override fun onFinish() {
        // The observer is tied to the view lifecycle. Null values are skipped, so both buttons
        // keep their layout tint until the first choice.
        genderViewModel.profileState.observe(viewLifecycleOwner) { gender ->
            if (gender != null) {
                val isMale = gender == Gender.Male
                val isFemale = gender == Gender.Female

                // The selected button gets colorObvious1 and the other gets colorPrimary. For
                // example, Gender.Male highlights the male button and resets the female one.
                binding.tvBtnMale.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        TorletiaApplication.application,
                        if (isMale) R.color.colorObvious1 else R.color.colorPrimary
                    )
                )

                binding.tvBtnFemale.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        TorletiaApplication.application,
                        if (isFemale) R.color.colorObvious1 else R.color.colorPrimary
                    )
                )
            }
        }
    }
}
