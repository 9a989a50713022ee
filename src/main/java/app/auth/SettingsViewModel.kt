package app.auth

import androidx.lifecycle.MutableLiveData
import app.pages.PageState
import app.upload.UploadFileResBody
import app.viewmodel.BaseViewModel
import feedback.FeedbackRepository

/**
 * Each LiveData holds only the latest state of its request for observers.
 */
class SettingsViewModel(
    private val repository: FeedbackRepository
) : BaseViewModel() {
    val updateResult = MutableLiveData<PageState<Unit>>()
    val deleteResult = MutableLiveData<PageState<Unit>>()
    val reportResult = MutableLiveData<PageState<Unit>>()
    val postResult = MutableLiveData<PageState<UploadFileResBody>>()
}
