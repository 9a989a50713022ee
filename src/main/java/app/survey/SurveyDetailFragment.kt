/*
 * Runs a paged survey in a dialog fragment, using a shared SurveyViewModel as the single source of
 * questions, position and answers. A loaded question set is copied into the view model, and each
 * current question is handed to QuestionAdapter in a horizontal list. The adapter's primary action
 * moves forward, and its secondary action asks for confirmation before a SendAnswerReqBody is
 * built and sent. The save state then drives a loading dialog and a completion dialog. The adapter
 * and dialogs are lateinit and created in onSkip, so ui, ui2 and onFinish throw if they read them
 * before onSkip has run.
 */
package app.survey

import com.obtefen.police.mvvm.model.data.realm.gender
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth.MultipleQuestion
import app.auth.SingleQuestion
import app.auth.SurveyViewModel
import app.core.extension.applyPadding
import app.core.extension.simpleClassName
import app.core.extension.useHorizontalLayoutManager
import app.model.Gender
import app.pages.PageState
import app.di6.SchoolInfoCache
import app.di6.UserSession
import app.ui.base.loadImageRes
import app.ui.base.setThrottledClick
import app.ui.dialog.BaseChatDialogFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.lists.QuestionAdapter
import chat.dialogs.LoadingDialog
import com.obtefen.police.R
import com.obtefen.police.databinding.FragmentSurveyDetailBinding
import com.obtefen.police.mvvm.model.data.rate.SendAnswerReqBody
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.context.GlobalContext

class SurveyDetailFragment :
    BaseChatDialogFragment<FragmentSurveyDetailBinding>() {

    /**
     * Resolved by Koin from the activity scope, so other fragments of the same activity share
     * these questions, answers and current index.
     */
    private val viewModel by sharedViewModel<SurveyViewModel>()

    lateinit var questionAdapter: QuestionAdapter

    /**
     * All three dialogs are hosted on this fragment's childFragmentManager, so they are tied to
     * this fragment rather than the activity.
     */
    private lateinit var submitCompletedDialog: CommonDialogFragment
    private lateinit var confirmSubmitDialog: CommonDialogFragment
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Nullable hooks for the host; if they are left unset, close, back-on-first-question and
     * completion-OK do nothing.
     */
    var onCloseCallback: (() -> Unit)? = null
    var onSubmitCompletedCallback: (() -> Unit)? = null

    override fun loadData() {}

    override fun onSkip() {
        questionAdapter = QuestionAdapter(
            viewModel
        )

        confirmSubmitDialog = CommonDialogFragment().apply {
            hostFragmentManager = this@SurveyDetailFragment.childFragmentManager
            configureFromResources(
                titleRes = R.string.confirm_submit_survey_title,
                contentRes = R.string.confirm_submit_survey_content,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = R.string.common_cancel
            )
        }

        submitCompletedDialog = CommonDialogFragment().apply {
            hostFragmentManager = this@SurveyDetailFragment.childFragmentManager
            configureFromResources(
                titleRes = R.string.confirm_submit_survey_completed_title,
                contentRes = R.string.confirm_submit_survey_completed_content,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = null,
            )
        }

        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = this@SurveyDetailFragment.childFragmentManager
        }
    }

    override fun ui() {
        val binding = this.binding
        setThrottledClick(binding.ivClose) {
            onCloseCallback?.invoke()
        }

        setThrottledClick(binding.ivBack) {
            // On the first question (index 0), back closes the survey. Otherwise it steps back one
            // question, so index 2 becomes 1 via moveBy(-1).
            if (viewModel.currentIndex == SurveyDetailFragment.DEFAULT_INDEX) {
                onCloseCallback?.invoke()
            } else {
                viewModel.moveBy(-1)
            }
        }


        questionAdapter.onPrimaryAction = {
            viewModel.moveBy(1)
        }

        questionAdapter.onSecondaryAction = {
            confirmSubmitDialog.showSafely()
        }

        // The facility name is mapped to a code through SchoolInfoCache.lookupMap. Missing
        // facility, department, code or choice values become empty strings, and gender falls back
        // to Female. selectedIndex carries the question set id stored in onFinish.
        confirmSubmitDialog.onPositiveCallback = {
            val userSession = GlobalContext.get().get<UserSession>()
            val facility = userSession.realUserDetail?.facility.orEmpty()
            val facilityCode = SchoolInfoCache.lookupMap[facility].orEmpty()
            val department = userSession.realUserDetail?.department.orEmpty()
            val profileInfo = viewModel.choices
            val body = SendAnswerReqBody(
                facilityCode,
                department,
                profileInfo["job_title"].orEmpty(),
                profileInfo["job_type"].orEmpty(),
                profileInfo["age"].orEmpty(),
                userSession.realUserDetail?.gender ?: Gender.Female,
                viewModel.selectedIndex,
                viewModel.answers.values.toList()
            )
            viewModel.viewModelScope.launch {
                // Launched in viewModelScope, so the send outlives this dialog's view, and its
                // progress comes back through saveResult below.
                viewModel.sendAnswers(body)
            }
        }

        submitCompletedDialog.onPositiveCallback = {
            onSubmitCompletedCallback?.invoke()
        }
    }

    override fun onFinish() {
        viewModel.questionSetResult.observe(viewLifecycleOwner) { questionSetState ->
            when (questionSetState) {
                is PageState.Loading -> {
                }
                is PageState.Loaded -> {
                    val questionSet = questionSetState.data
                    // The set id is kept here because the submit body later sends it as
                    // selectedIndex.
                    viewModel.selectedIndex = questionSet.id
                    // Replace the loaded questions and drop answers given so far
                    viewModel.answers.clear()
                    // Clearing before addAll stops a repeated Loaded emission from appending the
                    // same questions twice. emitCurrentQuestion then pushes the question at the
                    // current index to the observer below.
                    viewModel.questions.clear()
                    viewModel.questions.addAll(questionSet.questions)
                    viewModel.emitCurrentQuestion()
                }
                is PageState.Failed -> {
                }
            }

        }

        // A MultipleQuestion shows all its items, while a SingleQuestion is wrapped in a
        // one-element list. Any other question type leaves the list unchanged.
        viewModel.currentQuestion.observe(viewLifecycleOwner) { question ->
            when (question) {
                is MultipleQuestion -> questionAdapter.submitList(question.data)
                is SingleQuestion -> questionAdapter.submitList(listOf(question.question))
            }
        }

        // The loading dialog is dismissed on both outcomes. Only success opens the completion
        // dialog, and a failure is just logged, with an empty message if it has none.
        viewModel.saveResult.observe(viewLifecycleOwner) { saveResult ->
            when (saveResult) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    submitCompletedDialog.showSafely()
                }
                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    Log.d(simpleClassName, saveResult.message.orEmpty())
                }
            }
        }
    }


    override fun ui2() {
        val binding = this.binding
        loadImageRes(binding.ivClose, R.drawable.icon_close)
        loadImageRes(binding.ivBack, R.drawable.icon_back)
        binding.rvQuestions.useHorizontalLayoutManager()
        binding.rvQuestions.adapter = questionAdapter
        binding.rvQuestions.applyPadding(
            start = 20,
            end = 20,
        )

    }

    companion object {
        /**
         * The index of the first question, where back closes the survey instead of moving.
         */
        const val DEFAULT_INDEX = 0
    }
}
