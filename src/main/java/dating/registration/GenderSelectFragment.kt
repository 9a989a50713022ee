/*
 * Lets the user pick male or female during registration and moves the shared registration flow
 * forward or back. Gender choice lives in a local field until Next is pressed; only then is it
 * copied into the shared account view model and the flow step switched to SelfTags. The back arrow
 * switches the step to BirthDate without saving. Next starts disabled in initViews and is enabled
 * by the first tap on either gender, and that tap also recolors both gender buttons.
 */
package dating.registration

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.billing2.DatingAccountViewModel
import app.billing2.RegistrationViewModel
import app.model.Gender
import app.ui.BaseSheetFragment
import com.obtefen.desla.databinding.FragmentDatingRegistrationGenderItemBinding
import com.obtefen.police.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GenderSelectFragment : BaseSheetFragment<FragmentDatingRegistrationGenderItemBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both view models are Koin shared view models, so the step and gender written here are seen
     * by the other registration screens of the same activity.
     */
    private val flowViewModel: RegistrationViewModel by sharedViewModel()
    private val genderViewModel: DatingAccountViewModel by sharedViewModel()

    /**
     * Starts as Male, but nothing is highlighted and Next stays disabled until the user taps one
     * option, so this default is only saved after an explicit tap.
     */
    private var selectedGender: Gender = Gender.Male

    override fun onReset() {}

    override fun onSelect() {
        binding.tvBtnNext.setThrottledClick {
            // The gender is stored before the step change so the next screen already sees the
            // chosen value.
            genderViewModel.gender = selectedGender
            flowViewModel.currentStep.value = RegistrationViewModel.Step.SelfTags
        }

        binding.ivBack.setThrottledClick {
            flowViewModel.currentStep.value = RegistrationViewModel.Step.BirthDate
        }

        binding.tvMale.setThrottledClick {
            selectedGender = Gender.Male
            // Recoloring happens after the field is set because updateGenderColors reads
            // selectedGender to decide which button is highlighted.
            this@GenderSelectFragment.updateGenderColors()
            this@GenderSelectFragment.updateNextButton(true)
        }
        binding.tvFemale.setThrottledClick {
            selectedGender = Gender.Female
            this@GenderSelectFragment.updateGenderColors()
            this@GenderSelectFragment.updateNextButton(true)
        }
    }

    override fun onClear() {}

    override fun onSkip() {}

    override fun onFinish() {}

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)

        // Next is disabled here so the user must tap a gender before continuing.
        updateNextButton(false)
    }

    /**
     * Exactly one button is highlighted: the selected one gets the color_ff9900 tint with white
     * text, the other a white tint with color_979797 text. The !! on baseActivity throws if the
     * fragment is detached.
     */
    private fun updateGenderColors() {
        binding.tvMale.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(baseActivity!!, if (selectedGender == Gender.Male) R.color.color_ff9900 else android.R.color.white))
        binding.tvMale.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(baseActivity!!, if (selectedGender == Gender.Male) android.R.color.white else R.color.color_979797)))

        binding.tvFemale.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(baseActivity!!, if (selectedGender == Gender.Female) R.color.color_ff9900 else android.R.color.white))
        binding.tvFemale.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(baseActivity!!, if (selectedGender == Gender.Female) android.R.color.white else R.color.color_979797)))
    }

    /**
     * Background drawable, text color and the enabled flag are changed together so the button's
     * look always matches whether it can be clicked.
     */
    fun updateNextButton(isEnabled: Boolean) {
        binding.tvBtnNext.background = ContextCompat.getDrawable(
            baseActivity!!,
            if (isEnabled) R.drawable.background_2e6cb7_corner_180dp else R.drawable.background_eeeeee_corner_180dp
        )
        binding.tvBtnNext.setTextColor(ContextCompat.getColor(baseActivity!!, if (isEnabled) android.R.color.white else R.color.color_a3a3a3))
        binding.tvBtnNext.isEnabled = isEnabled
    }
}
