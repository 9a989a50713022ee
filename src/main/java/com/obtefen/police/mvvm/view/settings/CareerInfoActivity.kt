/*
 * Hosts CareerInfoFragment in this screen, with its next button hidden and its back button shown.
 * onPrepareBinding reads a section and a filter flag from the intent, and onViewCreated builds the
 * fragment with those arguments. onSetupListeners adds the fragment to the container, and both
 * fragment actions call isBackPressEnabled. onCreate copies the section into the view model's
 * state.
 */
package com.obtefen.police.mvvm.view.settings

import android.os.Bundle
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.databinding.ActivityCareerInfoBinding
import androidx.core.content.IntentCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import registration.CareerInfoFragment
import app.auth.CareerInfoViewModel
import app.auth.CareerInfoViewModel.UpdateState

class CareerInfoActivity : BaseBindingChatFragment<ActivityCareerInfoBinding>() {

    companion object

    private val viewModel: CareerInfoViewModel by viewModel()

    private lateinit var careerInfoFragment: CareerInfoFragment
    private var section: UpdateState? = null
    private var filterStudentAndOtherFacilities = false

    override fun onViewCreated() {
        careerInfoFragment = CareerInfoFragment().apply {
            arguments = Bundle().apply {
                putBoolean("intent_show_next", false)
                putBoolean("intent_show_back", true)
                // The flag is copied when the fragment is built, so the intent's value reaches the
                // fragment only if onPrepareBinding has already run.
                putBoolean("intent_filter_student_and_other_facilities", filterStudentAndOtherFacilities)
            }
        }
    }

    override fun onLoadData() {
        careerInfoFragment.onNextAction = {
            isBackPressEnabled()
        }

        careerInfoFragment.onBackAction = {
            isBackPressEnabled()
        }
    }

    override fun onPrepareBinding() {
        section = IntentCompat.getParcelableExtra(intent, "intent_section", UpdateState::class.java)
        filterStudentAndOtherFacilities =
            intent.getBooleanExtra("intent_filter_student_and_other_facilities", false)
    }

    override fun onSetupListeners() {
        supportFragmentManager.beginTransaction().apply {
            add(binding.fragmentContainerView.id, careerInfoFragment, careerInfoFragment.hashCode().toString())
            // The fragment is kept off the back stack, so a back press does not just pop it and
            // leave the container empty.
            disallowAddToBackStack()
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // section is set only in onPrepareBinding, so if that hook has not run by this point, or
        // the extra is missing, the null branch is taken.
        when (section) {
            UpdateState.Idle -> {
                viewModel.state.value = UpdateState.Idle
            }

            UpdateState.Done -> {
                viewModel.state.value = UpdateState.Done
            }

            // Nothing to show without a section
            null -> {
                isBackPressEnabled()
            }
        }
    }
}
