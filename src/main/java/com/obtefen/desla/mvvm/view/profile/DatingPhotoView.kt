/*
 * Shows the user's dating photos in a three-column grid and adds or removes entries in a shared
 * DatingPhotoViewModel. onRefresh has to run first, because it creates the view model, adapter,
 * picker launcher and upload dialog that the other overrides reach through lateinit fields. A pick
 * from the system photo picker is appended to photoUrls and to the pending selectedImages, and may
 * open the upload dialog at once. The dialog's completion clears that selection and passes the
 * uploaded URLs to the host. A removal edits photoUrls by position and reports uploaded files to
 * the host by name.
 */
package com.obtefen.desla.mvvm.view.profile

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleObserver
import app.billing2.DatingPhotoViewModel
import app.core.extension.dpToPx
import app.core.extension.registerActivityResult
import app.core.extension.useGridLayoutManager
import app.dating.filter.UploadImagesDialog
import app.dating.ui.MyDatingListener
import app.dating.ui.MyPhotoAdapter
import app.ui.BaseView
import com.obtefen.desla.databinding.ViewDatingPhotoBinding
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.decoration.SpacingItemDecoration

class DatingPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseView<ViewDatingPhotoBinding>(context, attrs), MyDatingListener {

    lateinit var viewModel: DatingPhotoViewModel
    private lateinit var editDatingPhotoAdapter: MyPhotoAdapter
    private lateinit var imageActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var uploadImagesDialog: UploadImagesDialog

    private var onUploadFinishedListener: ((List<String>) -> Unit)? = null
    private var onRemoveFileListener: ((String) -> Unit)? = null
    private var onImageListChangedListener: ((Int) -> Unit)? = null
    /**
     * Read inside the picker callback: when true, each pick hands the pending selection to the
     * upload dialog right away.
     */
    var uploadPhotoAfterSelected = false

    fun setOnImageListChangedListener(listener: (Int) -> Unit) {
        onImageListChangedListener = listener
    }

    fun setOnRemoveFileListenerListener(listener: (String) -> Unit) {
        onRemoveFileListener = listener
    }

    fun setOnUploadFinishedListener(listener: (List<String>) -> Unit) {
        onUploadFinishedListener = listener
    }

    override fun onAdd() {
        // Clearing the selection before notifying means a listener that reads selectedImages
        // already sees it empty.
        uploadImagesDialog.onCompleted = { uploadedUrls ->
            viewModel.selectedImages.clear()

            onUploadFinishedListener?.invoke(uploadedUrls)
        }
    }

    override fun onRemove() {
        // Three columns with 8dp gaps converted to pixels, and no spacing on the outer edges.
        binding.rvPhotos.useGridLayoutManager(3)
        binding.rvPhotos.adapter = editDatingPhotoAdapter
        binding.rvPhotos.addItemDecoration(
            SpacingItemDecoration(
                getBaseActivity()!!.dpToPx(8),
                includeEdge = false
            )
        )
    }

    override fun onRefresh() {
        // Fetched from the activity, so the photo list is shared with anything else using that
        // activity's view model.
        viewModel = getBaseActivity()!!.getViewModel<DatingPhotoViewModel>()
        editDatingPhotoAdapter = MyPhotoAdapter(this)
        imageActionResultLauncher = getBaseActivity()!!.registerActivityResult { uriList ->
            val uri = uriList.firstOrNull()
            uri?.let {
                val uriString = it.toString()

                // Blank entries are dropped and duplicates skipped, so with photoUrls of ["", A],
                // picking B stores [A, B], while picking A again leaves the list unchanged; the
                // URI is still added to the selection below either way.
                val currentUrls = viewModel.photoUrls.value?.filter { url -> url.isNotEmpty() }?.toMutableList() ?: mutableListOf()
                if (!currentUrls.contains(uriString)) {
                    currentUrls.add(uriString)
                    viewModel.updatePhotoUrls(currentUrls)
                }

                viewModel.selectedImages.add(it)
                onImageListChangedListener?.invoke(viewModel.selectedImages.size)

                // When set, the whole pending selection goes to the dialog, which starts uploading
                // as it shows instead of waiting.
                if (uploadPhotoAfterSelected) {
                    uploadImagesDialog.imageUris = viewModel.selectedImages
                    uploadImagesDialog.showSafely()
                }
            }
        }
        uploadImagesDialog = UploadImagesDialog().also {
            it.hostFragmentManager = getBaseActivity()!!.supportFragmentManager
        }
    }

    override fun onExpand() {
        // Tied to the activity's lifecycle, each new photoUrls value replaces the adapter's list.
        viewModel.photoUrls.observe(getBaseActivity()!!) { photoUrls ->
            editDatingPhotoAdapter.submitList(photoUrls)
        }
    }

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun launchImagePicker() {
        imageActionResultLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    override fun onPhotoRemoved(position: Int, uri: String) {
        // The position indexes photoUrls directly, since the adapter was given that same list in
        // onExpand.
        val updatedList = viewModel.photoUrls.value?.toMutableList() ?: mutableListOf()
        updatedList.removeAt(position)
        viewModel.updatePhotoUrls(updatedList)

        // Uploaded photos are reported by file name; local picks are dropped from the pending selection
        if (uri.startsWith("http")) {
            // A URL starting with http or https marks a photo that is already uploaded, and only
            // its last path segment is reported, so a URL ending in /photos/abc.jpg sends abc.jpg.
            val fileName = uri.split("/").lastOrNull() ?: ""
            onRemoveFileListener?.invoke(fileName)
        } else {
            // Local picks are stored as URI strings, so parsing the string back to a Uri matches
            // the entry added in the picker callback.
            viewModel.selectedImages.remove(uri.toUri())
        }
    }

    override fun getLifeCycleObserver(): LifecycleObserver? = null
}
