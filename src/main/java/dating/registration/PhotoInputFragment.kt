/*
 * Final registration sheet, where the user adds photos and then submits the whole sign-up. The
 * next button starts disabled in initViews and is later enabled or disabled by the photo view's
 * image-list callback. Its click calls signUp with values gathered by earlier sheets on the shared
 * DatingAccountViewModel (keyword, gender, userId and tags). It also passes the three photos held
 * by the photo view's own view model and the user and device ids from DatingRepository. Back moves
 * the shared step to SelfTags.
 */
package dating.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.ui.BaseSheetFragment
import com.obtefen.desla.databinding.FragmentDatingRegistrationPhotoItemBinding
import com.obtefen.police.R
import app.dating.DatingRepository
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject
import app.billing2.DatingAccountViewModel
import app.billing2.signUp
import app.billing2.RegistrationViewModel

class PhotoInputFragment : BaseSheetFragment<FragmentDatingRegistrationPhotoItemBinding>() {

    companion object {
        const val FLAG_NONE = 0
    }

    private val stepViewModel by sharedViewModel<RegistrationViewModel>()
    val registrationViewModel by sharedViewModel<DatingAccountViewModel>()
    private val profileViewModel by inject<DatingRepository>()


    override fun onReset() {
    }

    override fun onSelect() {
        with(binding) {
            datingMandatoryPhotoView.setOnImageListChangedListener {
                // The callback's boolean is passed straight through; what makes it true is decided
                // inside the photo view.
                setNextButtonEnabled(it)
            }
        }
    }

    override fun onClear() {
        with(binding) {
            datingMandatoryPhotoView.uploadPhotoAfterSelected = true

            tvBtnNext.setThrottledClick {
                with(registrationViewModel) {
                    // mId, keyword and gender are read when the button is clicked, while userId,
                    // the tag lists and the photos are read inside the launched coroutine.
                    val mId = profileViewModel.userId
                    val keyword = this.keyword
                    val gender = this.gender

                    // The coroutine runs in the shared DatingAccountViewModel's viewModelScope, so
                    // it is not tied to this sheet's view and is cancelled only when that
                    // activity-scoped view model is cleared.
                    viewModelScope.launch {
                        signUp(
                            keyword,
                            gender,
                            mId,
                            userId,
                            selectedTags,
                            emptyTags,
                            datingMandatoryPhotoView.viewModel.workPhoto,
                            datingMandatoryPhotoView.viewModel.dailyPhoto,
                            datingMandatoryPhotoView.viewModel.hobbyPhoto,
                            profileViewModel.deviceId
                        )
                    }
                }

            }

            ivBack.setThrottledClick {
                stepViewModel.currentStep.value = RegistrationViewModel.RegistrationStep.SelfTags
            }
        }
    }

    override fun onSkip() {
    }

    override fun onFinish() {
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(inflater, container, savedInstanceState)
        // Starting disabled means sign-up cannot be triggered until the photo view first reports a
        // change with true.
        setNextButtonEnabled(false)

    }

    /**
     * The one flag drives three things together: blue or grey background, white or grey text, and
     * whether the button accepts clicks.
     */
    fun setNextButtonEnabled(set: Boolean) {
        with(binding) {
            tvBtnNext.background = ContextCompat.getDrawable(
                baseActivity!!,
                if (set) R.drawable.background_2e6cb7_corner_180dp else R.drawable.background_eeeeee_corner_180dp
            )

            tvBtnNext.setTextColor(
                ContextCompat.getColor(
                    baseActivity!!,
                    if (set) android.R.color.white else R.color.color_a3a3a3
                )
            )

            tvBtnNext.isEnabled = set
        }
    }
}
