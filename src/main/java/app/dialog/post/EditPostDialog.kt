/*
 * Shows a menu of actions for one post: report it, delete it (only for its author) or cancel.
 * setPostInfo stores the post and shows the menu. onNext builds the delete-confirmation and report
 * dialogs and fetches the shared view models from the host activity, and onClose attaches click
 * handlers and callbacks to them. Those callbacks send the post id to the view models, and onRetry
 * watches both view models' results, so a Loaded state closes the menu as positive and a Failed
 * state shows its message in a toast.
 */
package app.dialog.post

import androidx.core.view.isVisible
import app.auth.PostViewModel
import app.auth.SettingsViewModel
import app.core.extension.showToast
import app.di6.UserSession
import app.pages.PageState
import app.ui.BaseScreenFragment
import app.ui.dialog.CommonDialogFragment
import chat.dialogs.ReportContentDialog
import com.obtefen.police.R
import com.obtefen.police.databinding.DialogEditPostBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.inject

class EditPostDialog : BaseScreenFragment<DialogEditPostBinding>() {

    /**
     * Set in onNext; onClose reads it, so onClose fails if it runs before onNext has.
     */
    private lateinit var confirmDeletePostDialog: CommonDialogFragment
    private lateinit var reportContentDialog: ReportContentDialog

    private val userStore: UserSession by inject()
    /**
     * Null until setPostInfo runs. With no post, the report and delete callbacks do nothing and
     * the delete row stays hidden.
     */
    private var postInfo: PostInfo? = null

    private lateinit var postViewModel: PostViewModel
    private lateinit var commonViewModel: SettingsViewModel

    override fun onNext() {
        confirmDeletePostDialog = CommonDialogFragment().apply {
            hostFragmentManager = this@EditPostDialog.baseActivity!!.supportFragmentManager
            configureFromResources(
                titleRes = R.string.delete_post_title,
                contentRes = R.string.delete_post_content,
                positiveTextRes = R.string.common_delete,
                negativeTextRes = R.string.common_cancel,
                isDestructive = true
            )
        }

        reportContentDialog = ReportContentDialog().apply {
            hostFragmentManager = this@EditPostDialog.baseActivity!!.supportFragmentManager
        }

        postViewModel = baseActivity!!.getViewModel()
        commonViewModel = baseActivity!!.getViewModel()
    }

    override fun onConfirm() {
        // A non-empty authorId wins, and the nested author's userId is only the fallback. For
        // example, authorId "" with author.userId "u1" gives "u1". If both are null, the result is
        // null.
        val authorUserId = postInfo?.authorId.takeIf { it?.isNotEmpty() == true } ?: postInfo?.author?.userId
        // Only the author of the post may delete it.
        binding.llDeletePost.isVisible = authorUserId.isNullOrEmpty() == false && authorUserId == userStore.realUserDetail?.userId
    }

    override fun onClose() {

        // The report dialog hands back the chosen reason through onReportSelected, and that reason
        // is passed on to reportPost together with the post id.
        binding.llReportPost.throttleClick {
            reportContentDialog.showSafely()
        }

        binding.llDeletePost.throttleClick {
            confirmDeletePostDialog.showSafely()
        }

        binding.llCancel.throttleClick {
            callOnNegative()
        }

        reportContentDialog.onReportSelected = {
            postInfo?.postId?.let { postId ->
                commonViewModel.reportPost(postId, it)
            }
        }

        confirmDeletePostDialog.onPositiveCallback = {
            postInfo?.postId?.let { postId ->
                postViewModel.deletePost(postId)
            }
        }
    }

    override fun onRetry() {
        // Both observers use the activity as their lifecycle owner. Loading and any other state
        // are ignored.
        commonViewModel.deleteResult.observe(baseActivity!!) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> callOnPositive()
                is PageState.Failed -> baseActivity?.let { showToast(0, it, state.message) }
                else -> {}
            }
        }
        postViewModel.unitResult.observe(baseActivity!!) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> callOnPositive()
                is PageState.Failed -> baseActivity?.let { showToast(0, it, state.message) }
                else -> {}
            }
        }
    }

    override fun initContent() {

    }

    override fun isFullScreen(): Boolean = false

    override fun onBack() {

    }

    override fun onDismiss() {

    }

    /**
     * Stores the post before showing the menu, so the later callbacks and the author check have a
     * post to read.
     */
    fun setPostInfo(postInfo: PostInfo) {
        this.postInfo = postInfo
        showSafely()
    }

}
