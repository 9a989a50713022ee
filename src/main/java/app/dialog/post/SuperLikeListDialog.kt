/*
 * Shows the current user's super-like scores in a list inside a dialog whose height is four fifths
 * of the screen's longer side. setupViewModel fetches the activity-scoped AccountViewModel and
 * creates the adapter with this dialog as its click listener, and initViews then attaches that
 * adapter to the RecyclerView. observeData subscribes SuperLikeResultHandler to
 * superLikeScoreResult. setupView launches getMySuperLikeScoreCoroutine, and the handler renders
 * whatever state the observed result holds. Tapping a user opens that user's profile.
 */
package app.dialog.post

import app.ui.lists.SuperLikeScoreAdapter
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.ui.BaseScreenFragment
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.databinding.DialogSuperLikeListBinding
import kotlinx.coroutines.launch
import listener.SuperLikeListener
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.pages.PageState
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore
import app.auth.AccountViewModel
import app.auth.getMySuperLikeScoreCoroutine
import app.core.extension.getScreenMaxSide
import app.core.extension.useGridLayoutManager as setLinearLayoutManager
import app.core.extension.showToast

class SuperLikeListDialog : BaseScreenFragment<DialogSuperLikeListBinding>(), SuperLikeListener {

    override fun isFullScreen() = false

    override fun setupViewModel() {
        accountViewModel = act!!.getViewModel()
        superLikeScoreAdapter = SuperLikeScoreAdapter(this)
    }

    override fun setupClickListeners() {

    }

    override fun initViews() {
        // setLinearLayoutManager is only an import alias of useGridLayoutManager, called here with
        // 1 and the list.
        setLinearLayoutManager(1, binding.rvSuperLikes)
        binding.rvSuperLikes.adapter = superLikeScoreAdapter
    }

    override fun observeData() {
        // The activity is passed as owner, so the registration follows the activity's lifecycle
        // rather than this dialog's.
        accountViewModel.superLikeScoreResult.observe(act!!, SuperLikeResultHandler())
    }

    /**
     * Implements the function type directly so an instance can be passed as the observer; Loading
     * is ignored.
     */
    inner class SuperLikeResultHandler : (PageState<List<SuperLikeScore>>) -> Unit {
        override fun invoke(state: PageState<List<SuperLikeScore>>) {
            when (state) {
                is PageState.Loading -> {

                }
                is PageState.Failed -> {
                    // Uses act?.let because the result can arrive after the dialog has lost its
                    // activity, in which case no toast is shown.
                    act?.let { showToast(0, it, state.message) }
                }
                is PageState.Loaded -> {
                    val payload = state.data
                    // The adapter receives the whole new list, which replaces the one it showed
                    // before.
                    superLikeScoreAdapter.submitList(payload)
                }
            }
        }
    }

    override fun setupView(rootView: View, dialog: AlertDialog) {
        super.setupView(rootView, dialog)
        val viewModel = accountViewModel
        // Runs in the activity-scoped view model's scope, so closing the dialog does not cancel
        // the fetch.
        viewModel.viewModelScope.launch {
            getMySuperLikeScoreCoroutine(viewModel)
        }
    }

    override fun onUserClick(view: ImageView?, userInfo: UserSimpleInfo) {
        Navigation.navigator.openUserProfile(act!!, userInfo.userId, false, view)
    }

    override fun onDismiss() {

    }

    override fun onConfirm() {

    }

    override fun onDialogCreated() {

    }

    /**
     * Example: a longer side of 1920 gives 1920 * 4 / 5 = 1536; integer division truncates, so
     * both 1000 and 1001 give 800.
     */
    override fun getFixedHeight(): Int? {
        return act!!.getScreenMaxSide() * 4 / 5
    }

    /**
     * Assigned in setupViewModel; any access before that throws.
     */
    lateinit var accountViewModel: AccountViewModel
    lateinit var superLikeScoreAdapter: SuperLikeScoreAdapter
}
