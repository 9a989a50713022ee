/*
 * Shows a full-screen match result for datingUser with both users' avatars and up to three
 * suggested chat questions, and tapping a question sends it as a message to the matched user.
 * Questions and send results arrive through DatingChatViewModel LiveData observed in onRetry. The
 * send outcome drives the loading dialog and the positive or negative callback. The lateinit
 * fields are set in autoNext, and the caller must assign datingUser, before initContent, onRetry
 * or buildLayout run.
 */
package app.dating.filter

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.billing2.DatingChatViewModel
import app.billing2.sendUserMessage
import app.callback2.ImageLoaderActivity
import app.core.extension.dpToPx
import app.core.extension.showToast
import app.core.extension.simpleClassName
import app.core.extension.useGridLayoutManager
import app.dating.DatingRepository
import app.dating.ui.ChatQuestionAdapter
import app.dating.ui.ChatQuestionListener
import app.pages.PageState
import app.ui.BaseFragment
import chat.dialogs.LoadingDialog
import com.torletia.base.mvvm.model.data.chat.ChatQuestion
import com.obtefen.desla.databinding.DialogDatingMatchSuccessBinding
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import com.obtefen.police.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.decoration.SpacingItemDecoration

class DatingMatchSuccessDialog
    : BaseFragment<DialogDatingMatchSuccessBinding>(),
    ChatQuestionListener {

    private val profileViewModel: DatingRepository by inject()

    lateinit var viewModel: DatingChatViewModel
    lateinit var loadingDialog: LoadingDialog
    private lateinit var chatQuestionTitleAdapter: ChatQuestionAdapter
    // Must be assigned from outside before initContent or a question click, since reading it
    // earlier throws UninitializedPropertyAccessException.
    lateinit var datingUser: DatingUser

    override fun isFullScreen() = true

    override fun autoNext() {
        skipCollapsed = true
        expandOnStart = true
        // The view model is resolved against the host activity, so it is scoped to the activity
        // rather than to this fragment.
        with(baseActivity!!) {
            viewModel = getViewModel()
            chatQuestionTitleAdapter = ChatQuestionAdapter(this@DatingMatchSuccessDialog)
            loadingDialog = LoadingDialog().apply {
                hostFragmentManager = this@DatingMatchSuccessDialog.baseActivity!!.supportFragmentManager
            }
        }
    }

    override fun initContent() {
        binding.ivContent.text =
            baseActivity!!.getString(R.string.dating_match_success_content, datingUser.name)

        // The cast is forced with !!, so the host activity has to implement ImageLoaderActivity or
        // this line throws a NullPointerException.
        val firstPhoto = datingUser.getFirstPhoto()
        (activity as? ImageLoaderActivity)!!.imageLoader.load(binding.ivMatchedUserAvatar, firstPhoto)

        // Loading runs in the view model's scope, so it is not tied to this fragment's lifecycle,
        // and its results come back only through chatQuestions.
        viewModel.viewModelScope.launch { viewModel.loadChatQuestions() }
    }

    override fun onRetry() {
        // Both observers use the activity as lifecycle owner, so they stay active for the
        // activity's lifetime; the Loading state of the questions is ignored.
        viewModel.chatQuestions.observe(baseActivity!!) {
            when (it) {
                is PageState.Loading -> {
                }
                is PageState.Loaded -> {
                    // Show three randomly picked questions
                    chatQuestionTitleAdapter.questions = it.data.shuffled().take(3)
                    // take(3) keeps every item when there are fewer, so 2 questions give 2 rows
                    // and 7 give 3 random ones, and the whole list is redrawn.
                    chatQuestionTitleAdapter.notifyDataSetChanged()
                }

                is PageState.Failed -> {
                    baseActivity?.showToast(it.message)
                }
            }
        }

        viewModel.sendUserMessageResult.observe(baseActivity!!) {
            when (it) {
                is PageState.Loading -> {
                    // While a send is in progress, the loading dialog covers the screen.
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    // Success dismisses the loader first and then closes through the positive
                    // callback, which is the same path as the continue button.
                    callOnPositive()
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    Log.i(simpleClassName, "callOnNegative")
                    callOnNegative()
                }


            }
        }
    }

    override fun onChatQuestionClicked(data: ChatQuestion) {
        viewModel.viewModelScope.launch {
            // Sends only the question id to the matched user, with empty text and no attachments,
            // and the outcome arrives via sendUserMessageResult.
            viewModel.sendUserMessage(datingUser.userId, "", emptyList(), data.id)
        }
    }

    override fun initCallback() {
        // Continue skips sending any question and takes the positive path directly.
        binding.tvContinue.throttleClick {
            callOnPositive()
        }
    }

    override fun onDismiss() {}

    override fun buildLayout() {
        binding.rvChatQuestions.apply {
            useGridLayoutManager(1)
            addItemDecoration(SpacingItemDecoration(baseActivity!!.dpToPx(10), false))
            adapter = chatQuestionTitleAdapter
        }

        // The current user's own photo comes from the repository profile, and a null profile
        // passes a null photo to the loader.
        val profilePhoto = profileViewModel.profile?.getFirstPhoto()
        (activity as? ImageLoaderActivity)!!.imageLoader.load(binding.ivUserAvatar, profilePhoto)
    }
}
