/*
 * Uploads a list of image Uris one after another through SettingsViewModel and passes the
 * resulting server file names to onImagesSelected. setImages stores the list and shows the dialog,
 * and onConfirm resets the progress and starts the chain. Each loaded postResult stores a name,
 * advances the index and starts the next upload. Once the index passes the end, the names go to
 * the callback and the dialog closes. A failure shows a toast and stops the chain. The dialog
 * cannot be cancelled, so the chain ends only at success, by failure or when closed in code.
 */
package app.dialog.post

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth.SettingsViewModel
import app.core.extension.getScreenMaxSide
import app.core.extension.getScreenMinSide
import app.core.extension.showToast
import app.pages.PageState
import app.ui.BaseScreenFragment
import app.upload.UploadFileResBody
import com.torletia.core.databinding.DialogUploadImagesBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UploadImagesDialog : BaseScreenFragment<DialogUploadImagesBinding>() {

    private var images: List<Uri> = emptyList()
    private var currentIndex = 0
    private var uploadedNames = arrayListOf<String>()
    var onImagesSelected: ((List<String>) -> Unit)? = null

    private lateinit var viewModel: SettingsViewModel

    fun setImages(images: List<Uri>) {
        this.images = images
        showSafely()
    }

    override fun onConfirm() {
        currentIndex = 0
        // A new list is made rather than clearing the old one, so a list given to the callback
        // earlier is not emptied.
        uploadedNames = arrayListOf()
        uploadNext()
    }

    override fun onClose() {}
    override fun onBack() {}

    override fun onNext() {
        // Back presses and outside taps cannot dismiss the dialog while uploads run.
        isCancelable = false
        viewModel = getViewModel<SettingsViewModel>()
    }

    override fun onRetry() {
        viewModel.postResult.observe(baseActivity!!) { page ->
            when (page) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    // The cast assumes every loaded result is an UploadFileResBody; any other data
                    // throws here.
                    val res = page.data as UploadFileResBody
                    uploadedNames.add(res.fileName)
                    currentIndex++
                    uploadNext()
                }
                is PageState.Failed -> {
                    baseActivity?.showToast(message = page.message)
                }
                else -> {}
            }
        }
    }

    override fun onDismiss() {}
    /**
     * With a shorter screen side of 1080 the width is 360, and with a longer side of 2400 the
     * height below is 480; the multiply happens before the integer divide.
     */
    override fun getFixedWidth(): Int? = parentActivity!!.getScreenMinSide() * 1 / 3
    override fun getFixedHeight(): Int? = parentActivity!!.getScreenMaxSide() * 1 / 5
    override fun isFullScreen(): Boolean = false
    override fun initContent() {}

    // Uploads the images one by one; each successful upload triggers the next one
    private fun uploadNext() {
        // An empty image list reaches this branch at once, so the callback gets an empty list and
        // the dialog closes without uploading.
        if (currentIndex >= images.size) {
            onImagesSelected?.invoke(uploadedNames)
            callOnPositive()
            return
        }

        viewModel.run {
            val imagePath = images[currentIndex]
            viewModelScope.launch {
                uploadFile(imagePath)
            }
        }
    }
}
