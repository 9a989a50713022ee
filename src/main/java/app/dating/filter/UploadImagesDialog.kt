/*
 * A non-cancelable dialog that uploads a list of image URIs one at a time through the view model's
 * sticker upload, collects the returned file names, and passes them to onCompleted before closing
 * through the positive path. onConfirm resets the index and the collected names, then starts the
 * chain. Each Loaded state appends a name, advances the index and starts the next upload. A Failed
 * state only shows a toast, so no further upload starts. viewModel is set in initData, so initData
 * must run before initObserver or onConfirm.
 */
package app.dating.filter

import android.net.Uri
import app.billing2.DatingAccountViewModel
import app.billing2.uploadSticker
import app.core.extension.getScreenMaxSide
import app.core.extension.getScreenMinSide
import app.core.extension.showToast
import app.pages.PageState
import app.ui.BaseScreenFragment
import com.torletia.core.databinding.DialogUploadImagesBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UploadImagesDialog : BaseScreenFragment<DialogUploadImagesBinding>() {
    
    /**
     * Multiplication comes before integer division, e.g. a 1080 px short side gives 1080 * 1 / 3 =
     * 360.
     */
    override fun getFixedWidth() = hostActivity!!.getScreenMinSide() * 1 / 3
    /**
     * For example, a 2400 px long side gives a height of 480.
     */
    override fun getFixedHeight() = hostActivity!!.getScreenMaxSide() * 1 / 5
    override fun isFullScreen() = false
    
    private lateinit var viewModel: DatingAccountViewModel
    
    var imageUris: List<Uri> = emptyList()
    private var currentIndex = 0
    private var fileNames = ArrayList<String>()
    
    override fun initListener(): Unit {
    }
    
    override fun initView(): Unit {
        // no-op
    }
    
    override fun initData(): Unit {
        isCancelable = false
        viewModel = getViewModel()
    }
    
    override fun initObserver(): Unit {
        viewModel.stickerState.observe(baseActivity!!) { state ->
            when (state) {
                is PageState.Loading -> {
                    // no-op
                }
                
                is PageState.Loaded -> {
                    // Only one upload is in flight at a time, so names arrive in the same order as
                    // imageUris.
                    fileNames.add(state.data.fileName)
                    currentIndex++
                    uploadNextImage()
                }
                
                is PageState.Failed -> {
                    baseActivity?.showToast(state.message)
                }
            }
        }
    }
    
    override fun onConfirm() {
        currentIndex = 0
        fileNames = ArrayList()
        uploadNextImage()
    }
    
    override fun onClose(): Unit {
        // no-op
    }
    
    override fun onDismiss(): Unit {
        // no-op
    }
    
    var onCompleted: ((List<String>) -> Unit)? = null
    
    // Uploads the images one after another; reports all file names once the last one is done.
    fun uploadNextImage() {
        // With an empty imageUris, confirming reports an empty list at once and closes.
        if (currentIndex < imageUris.size) {
            viewModel.uploadSticker(baseActivity!!, imageUris[currentIndex])
        } else {
            onCompleted?.invoke(fileNames)
            callOnPositive()
        }
    }
    
}
