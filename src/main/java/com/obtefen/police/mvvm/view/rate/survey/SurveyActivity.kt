/*
 * Hosts a two-page survey by stacking an info fragment and a detail fragment in one container and
 * showing only the one named by the view model's mode LiveData. A question-set fetch started in
 * onCreate drives questionSetResult, whose Loading and Loaded states swap a progress bar with the
 * container. On the Detail page, both back presses and the detail page's close action open the
 * same exit dialog. Confirming that dialog clears the answers and resets mode to Info, which the
 * mode observer turns into a fragment swap. The lateinit fragments and dialog made in
 * onViewCreated must exist before onLoadData, onSetupListeners and onPostCreate use them.
 */
package com.obtefen.police.mvvm.view.rate.survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commitNow
import androidx.lifecycle.viewModelScope
import app.ui.dialog.BaseBindingChatFragment
import app.ui.dialog.CommonDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivitySurveyBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.launch
import app.pages.PageState
import app.survey.SurveyDetailFragment
import app.survey.SurveyInfoFragment
import app.auth.getQuestionSetCoroutine
import app.auth.SurveyViewModel

class SurveyActivity : BaseBindingChatFragment<ActivitySurveyBinding>() {

    /**
     * Resolved from Koin on first read; NONE skips locking, so reads belong on the main thread.
     */
    val viewModel: SurveyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SurveyViewModel>()
    }
    lateinit var infoFragment: SurveyInfoFragment
    lateinit var detailFragment: SurveyDetailFragment
    lateinit var confirmExitDetailDialog: CommonDialogFragment

    // Leaving the detail page asks for confirmation first.
    override fun isBackPressEnabled(): Boolean {
        // A null or Info mode calls the base check but returns true regardless; Detail shows the
        // exit dialog and returns false.
        return when (viewModel.mode.value) {
            null, SurveyViewModel.SurveyPage.Info -> {
                super.isBackPressEnabled()
                true
            }
            SurveyViewModel.SurveyPage.Detail -> {
                confirmExitDetailDialog.showSafely()
                false
            }
        }
    }

    override fun onViewCreated() {
        infoFragment = SurveyInfoFragment()
        detailFragment = SurveyDetailFragment()
        confirmExitDetailDialog = CommonDialogFragment().apply {
            hostFragmentManager = supportFragmentManager
            configureFromResources(
                titleRes = R.string.exit_hospital_survey_title,
                contentRes = R.string.exit_hospital_survey_content,
                positiveTextRes = R.string.common_exit,
                negativeTextRes = R.string.common_cancel
            )
        }
    }

    override fun onLoadData() {
        // Resets to the first question of an empty survey; setting mode to Info makes the observer
        // show infoFragment, and the adapter refresh drops stale answers from the list.
        confirmExitDetailDialog.onPositiveCallback = {
            viewModel.answers.clear()
            viewModel.currentIndex = 0
            viewModel.mode.value = SurveyViewModel.SurveyPage.Info
            detailFragment.questionAdapter.notifyDataSetChanged()
        }
        detailFragment.onCloseCallback = {
            confirmExitDetailDialog.showSafely()
        }

        detailFragment.onSubmitCompletedCallback = {
            super.isBackPressEnabled()
        }
    }

    override fun onSetupListeners() {
        supportFragmentManager.commitNow {
            // Both fragments share the container and are tagged by hash code; hiding
            // detailFragment leaves the info page visible first.
            add(binding.fragmentContainerView.id, infoFragment, infoFragment.hashCode().toString())
            add(binding.fragmentContainerView.id, detailFragment, detailFragment.hashCode().toString())
            hide(detailFragment)
        }
    }

    override fun onPostCreate() {
        // Only the fragment of the current page is shown.
        viewModel.mode.observe(this, FunctionObserver {
            // A null page is ignored; any value that is not a page would fail this cast.
            val page = it as SurveyViewModel.SurveyPage? ?: return@FunctionObserver
            val fragment = when (page) {
                SurveyViewModel.SurveyPage.Info -> infoFragment
                SurveyViewModel.SurveyPage.Detail -> detailFragment
            }
            supportFragmentManager.commitNow {
                if (fragment is SurveyInfoFragment) show(infoFragment) else hide(infoFragment)
                if (fragment is SurveyDetailFragment) show(detailFragment) else hide(detailFragment)
            }
        })

        viewModel.questionSetResult.observe(this, FunctionObserver {
            // Failed and null states leave both views as they were.
            when (it as PageState<*>?) {
                is PageState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.fragmentContainerView.visibility = View.GONE
                }
                is PageState.Failed -> {}
                is PageState.Loaded -> {
                    binding.progressBar.visibility = View.GONE
                    binding.fragmentContainerView.visibility = View.VISIBLE
                }
                else -> {}
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.viewModelScope.launch { viewModel.getQuestionSetCoroutine() }
    }
}
