/*
 * Exposes report, upload and update results as LiveData and routes each action to a top-level
 * helper or callable that receives this view model. reportPost and reportUser launch in
 * viewModelScope and return at once; reportComment and uploadFile are suspend functions that
 * return the helper's result to the caller.
 */
package app.auth

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.pages.PageState
import app.upload.UploadFileResBody
import app.model.ValueHolder
import app.viewmodel.BaseViewModel
import feedback.FeedbackRepository
import kotlinx.coroutines.launch

class SettingsViewModel(
    val repository: FeedbackRepository
) : BaseViewModel() {
    val updateResult = MutableLiveData<PageState<Unit>>()
    val deleteResult = MutableLiveData<PageState<Unit>>()
    val reportResult = MutableLiveData<PageState<Unit>>()
    val postResult = MutableLiveData<PageState<UploadFileResBody>>()

    /**
     * The three-argument call inside launch resolves to the top-level reportPost, not to this
     * member.
     */
    fun reportPost(postId: String, data: ValueHolder) { viewModelScope.launch { reportPost(this@SettingsViewModel, postId, data) } }

    fun reportUser(entityId: String, reportType: ValueHolder) { viewModelScope.launch { reportUser(this@SettingsViewModel, entityId, reportType) } }

    /**
     * Builds a ReportCommentLambda and invokes it immediately, returning whatever it returns.
     */
    suspend fun reportComment(commentId: String, reason: ValueHolder) = ReportCommentLambda(this, commentId, reason)()

    /**
     * Also delegates to a top-level uploadFile, which takes this view model as its first argument.
     */
    suspend fun uploadFile(file: Uri) = uploadFile(this, file)
}
