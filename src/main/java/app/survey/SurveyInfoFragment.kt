/*
 * Shows the survey intro page, where the user confirms a facility, a department and an age choice
 * before the questions start. onResume looks up the facility and department from the current
 * user's career details and puts them into the activity-scoped SurveyViewModel's title and
 * subtitle. Observers on those values refresh the fields and the start button. The age grid writes
 * its pick straight into viewModel.choices, so its listener refreshes the button itself. The
 * adapter is created in onSkip and must exist before onClear binds it.
 */
package app.survey

import app.ui.lists.ChoiceOptionAdapter
import app.ui.lists.QuestionOptionListener as ChoiceOptionListener
import android.text.Html
import android.text.Spannable
import android.widget.TextView
import app.ui.dialog.BaseChatDialogFragment
import app.di6.SchoolInfoCache
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.FragmentSurveyInfoBinding
import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion
import extension.setItemSpacing
import app.core.extension.useGridLayoutManager
import app.ui.navigation.Navigation
import app.auth.CareerInfoViewModel
import app.auth.SurveyViewModel
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SurveyInfoFragment : BaseChatDialogFragment<FragmentSurveyInfoBinding>() {
    // Scoped to the hosting activity so the survey state is shared across its pages
    private val viewModel: SurveyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SurveyViewModel>(ownerProducer = {
            val activity = requireActivity()
            activity
        })
    }

    private lateinit var ageOptionAdapter: ChoiceOptionAdapter

    private val ageOptionListener = object : ChoiceOptionListener{
        override fun onOptionSelected(option: ChoiceQuestion.Option) {
            // indexOf gives -1 if the option is not in questionTypeOptions. Refreshing every row
            // clears the old highlight.
            ageOptionAdapter.selectedPosition = viewModel.questionTypeOptions.indexOf(option)
            ageOptionAdapter.notifyDataSetChanged()

            // choices is a plain map, not observed, which is why the button state is updated by
            // hand on the next line.
            viewModel.choices["age"] = option.id
            updateStartButtonState()
        }
    }

    override fun onReset() {

    }

    override fun onResume() {
        super.onResume()

        val career = chatService.realUserDetail
        val facility = career?.facility
        // Finds the first facility item, across all groups, whose key matches ignoring case. With
        // no career or no match the title becomes "", which keeps the form incomplete.
        val facilityValue = SchoolInfoCache.getFilteredFacilities()?.data
            ?.flatMap { it.items }
            ?.find { it.key.lowercase() == facility?.lowercase() }
            ?.value

        viewModel.title.setValue(facilityValue ?: "")

        viewModel.subtitle.setValue (
            SchoolInfoCache.findDepartmentValue(career?.position) ?: ""
        )

        // When no facility matched, the app name fills the placeholder in the description text.
        binding.tvSurveyDescription.setText(
            Html.fromHtml(
                TorletiaApplication.application.getString(
                    R.string.hospital_survey_content,
                    facilityValue ?: TorletiaApplication.application.getString(R.string.app_name)
                ), 0) as Spannable
        )
    }


    override fun onSelect() {
        binding.llFacility.setThrottledClick {
            // baseActivity!! throws if the fragment has no base activity at click time.
            Navigation.navigator.openCareerInfo(baseActivity!!, CareerInfoViewModel.UpdateState.Idle, true)
        }

        binding.llDepartment.setThrottledClick {
            Navigation.navigator.openCareerInfo(baseActivity!!, CareerInfoViewModel.UpdateState.Done, false)
        }

        binding.tvBtnStartReview.setThrottledClick {
            // This repeats the completeness check, so a click can never skip a missing field.
            if (isFormComplete()) {
                // The mode is switched to Detail before the current question is emitted.
                viewModel.mode.setValue(SurveyViewModel.SurveyPage.Detail)
                viewModel.emitCurrentQuestion()
            }
        }
    }

    override fun onClear() {
        // The age options are shown in a two-column grid with 15 spacing on the top and left.
        useGridLayoutManager(2, binding.rvAge)
        binding.rvAge.adapter = ageOptionAdapter
        binding.rvAge.setItemSpacing(topSpacing =  15, leftSpacing =  15)

        ageOptionAdapter.submitList(viewModel.questionTypeOptions)
    }

    override fun onSkip() {
        ageOptionAdapter = ChoiceOptionAdapter(ageOptionListener)
    }

    override fun onFinish() {
        // onResume sets the title, which triggers this observer and refreshes the facility field
        // and the button.
        viewModel.title.observe(viewLifecycleOwner) {
            updateFieldText(binding.tvFacility, it)
            updateStartButtonState()
        }

        viewModel.subtitle.observe(viewLifecycleOwner) {
            updateFieldText(binding.tvDepartment, it)
            updateStartButtonState()
        }
    }

    private fun updateStartButtonState() {
        val isEnabled = isFormComplete()
        if (isEnabled) {
            // Only the background differs between the enabled and disabled states; the text stays
            // white in both.
            binding.tvBtnStartReview.setBackground(ContextCompat.getDrawable(TorletiaApplication.application, R.drawable.background_color_obvious_2_corner_180dp))
            binding.tvBtnStartReview.setTextColor(ContextCompat.getColor(TorletiaApplication.application, android.R.color.white))
        } else {
            binding.tvBtnStartReview.setBackground(ContextCompat.getDrawable(TorletiaApplication.application, R.drawable.background_color_gray_3_corner_180dp))
            binding.tvBtnStartReview.setTextColor(ContextCompat.getColor(TorletiaApplication.application, android.R.color.white))
        }
        binding.tvBtnStartReview.isEnabled = isEnabled
        binding.tvBtnStartReview.isClickable = isEnabled
    }


    private fun updateFieldText(textView: TextView, value: String?) {
        textView.setText(value)
        // Empty values are drawn in the grey color, and filled values in the primary color.
        textView.setTextColor(ContextCompat.getColor(TorletiaApplication.application, if (value.isNullOrEmpty()) R.color.color_78787a else R.color.colorPrimary))
    }

    private fun isFormComplete(): Boolean {
        // The start button is enabled only when all three values are non-empty.
        val isTitleSet = !viewModel.title.value.isNullOrEmpty()
        val isSubtitleSet = !viewModel.subtitle.value.isNullOrEmpty()
        val isAgeSet = !viewModel.choices["age"].isNullOrEmpty()

        return isTitleSet && isSubtitleSet && isAgeSet
    }
}
