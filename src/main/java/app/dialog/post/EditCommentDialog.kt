/*
 * Presents an action sheet for one comment with reply, report, delete and cancel rows, where the
 * delete row appears only for the user's own comment. onNext looks up the activity's PostViewModel
 * and SettingsViewModel and builds the delete confirmation and report reason dialogs. onClose then
 * wires the row clicks and those dialogs' callbacks, so onNext must come first, or the lateinit
 * fields throw. Confirming a delete or choosing a report reason launches the request in the
 * matching view model's scope. The observers set in onRetry close this sheet when that result is
 * Loaded, or show its message in a toast when it is Failed.
 */
package app.dialog.post

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.auth.PostViewModel
import app.auth.SettingsViewModel
import app.core.extension.showToast
import app.core.extension.simpleClassName
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.pages.PageState
import app.ui.BaseScreenFragment
import app.ui.dialog.CommonDialogFragment
import chat.dialogs.ReportContentDialog
import com.obtefen.police.R
import com.obtefen.police.databinding.DialogEditCommentBinding
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import kotlinx.coroutines.launch

/**
 * Edit comment dialog. Reply passes the comment position to onNeutralListener.
 */
class EditCommentDialog : BaseScreenFragment<DialogEditCommentBinding>() {

    private lateinit var postViewModel: PostViewModel
    private lateinit var commonViewModel: SettingsViewModel

    /**
     * With a null commentInfo, report and delete send nothing, since both callbacks need a comment
     * id.
     */
    var commentInfo: CommentInfo? = null
    private lateinit var confirmDeleteCommentDialog: CommonDialogFragment
    private lateinit var reportContentDialog: ReportContentDialog

    var onNeutralListener: ((Int) -> Unit)? = null
    /**
     * Stays -1 unless it is assigned; the reply row forwards whatever value is here.
     */
    var position = -1

    override fun isFullScreen(): Boolean = false

    override fun onRetry() {
        // The activity is the lifecycle owner, so these observers stay active for as long as the
        // activity, not just while this sheet is shown.
        postViewModel.deleteCommentResult.observe(baseActivity!!) { state ->
            when (state) {
                is PageState.Loaded -> dismissDialog()
                is PageState.Failed -> baseActivity?.let { activity ->
                    showToast(0, activity, state.message)
                }
                else -> Unit
            }
        }

        commonViewModel.reportResult.observe(baseActivity!!) { state ->
            when (state) {
                is PageState.Loaded -> dismissDialog()
                is PageState.Failed -> baseActivity?.let { activity ->
                    showToast(0, activity, state.message)
                }
                else -> Unit
            }
        }
    }

    override fun initContent() {

    }

    override fun onNext() {

        val postActivity = baseActivity!!
        postViewModel = postActivity.getViewModel()

        // Both lookups use the host activity, so the view models are scoped to it rather than to
        // this sheet.
        val commonActivity = baseActivity!!
        commonViewModel = commonActivity.getViewModel()


        confirmDeleteCommentDialog = CommonDialogFragment().apply {
            // The confirmation is shown through the activity's fragment manager, not through this
            // sheet's own child manager.
            hostFragmentManager = this@EditCommentDialog.baseActivity!!.supportFragmentManager
            configureFromResources(
                R.string.delete_comment_title,
                R.string.delete_comment_content,
                R.string.common_delete,
                R.string.common_cancel,
                isDestructive = true
            )
        }

        reportContentDialog = ReportContentDialog().apply {
            hostFragmentManager = this@EditCommentDialog.baseActivity!!.supportFragmentManager
        }
    }


    override fun onConfirm() {
        // Comparing isSelf with true hides the row when commentInfo or its flag is null.
        binding.llDeleteComment.setVisibility(if (commentInfo?.isSelf == true) View.VISIBLE else View.GONE)
    }

    override fun onClose() {
        binding.llReplyComment.throttleClick {
            // A null listener is skipped, but callOnNeutral still runs.
            onNeutralListener?.invoke(position)
            Log.i(this@EditCommentDialog.simpleClassName(), "callOnNeutral")
            callOnNeutral()
        }

        binding.llReportComment.throttleClick {
            reportContentDialog.showSafely()
        }

        binding.llDeleteComment.throttleClick {
            confirmDeleteCommentDialog.showSafely()
        }

        binding.llCancel.throttleClick {
            callOnNegative()
        }

        // Because the launch uses commonViewModel's viewModelScope, the report request is not
        // cancelled if this sheet goes away; the sheet closes only when reportResult becomes
        // Loaded.
        reportContentDialog.onReportSelected = onSelectedReport@{ reason ->
            commentInfo?.commentId?.let { commentId ->
                commonViewModel.viewModelScope.launch {
                    commonViewModel.reportComment(commentId, reason)
                }
            }
        }

        // Runs only after the user confirms the destructive dialog. The sheet is not dismissed
        // here; it closes when deleteCommentResult becomes Loaded.
        confirmDeleteCommentDialog.onPositiveCallback = onConfirmDeleteComment@{
            commentInfo?.commentId?.let { commentId ->
                postViewModel.viewModelScope.launch {
                    postViewModel.deleteComment(commentId)
                }
            }
        }
    }

    override fun onDismiss() {

    }

    override fun onBack() {

    }
}
