/*
 * Lets the user fill three photo slots (work, daily, hobby) from the system image picker, showing
 * each choice in its slot and storing it in DatingPhotoViewModel. A slot click records the slot in
 * selectedPhotoType and launches the picker. The picker result updates that slot and reports
 * through onImageListChangedListener whether all three slots now hold a photo. When
 * uploadPhotoAfterSelected is set, a locally picked image goes to UploadImagesDialog, whose
 * completion writes the uploaded value back to the same slot, notifies onUploadFinishedListener
 * and clears selectedPhotoType. initData must run before initListener, since it assigns the dialog
 * that initListener uses.
 */
package com.obtefen.desla.mvvm.view.profile

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleObserver
import app.ui.BaseView
import com.obtefen.desla.databinding.ViewDatingMandatoryPhotoBinding
import com.obtefen.police.R
import app.dating.filter.UploadImagesDialog
import app.core.extension.registerActivityResult
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.billing2.DatingAccountViewModel
import app.billing2.DatingPhotoViewModel

class DatingMandatoryPhotoView constructor(context: Context, attrs: AttributeSet) : BaseView<ViewDatingMandatoryPhotoBinding>(context, attrs) {

    lateinit var viewModel: DatingPhotoViewModel
    lateinit var datingViewModel: DatingAccountViewModel
    lateinit var imageActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var uploadImagesDialog: UploadImagesDialog
    private var onUploadFinishedListener: ((PhotoType, imgs: List<String>) -> Unit)? = null // 하나의 이미지가 업로드 끝났을때
    private var onImageListChangedListener: ((listIsFull: Boolean) -> Unit)? = null // 업로드 이미지 리스트 변경시
    /**
     * Slot that the current picker or upload belongs to; launchImagePicker sets it and only a
     * completed upload clears it, so both result callbacks read it to find their slot.
     */
    private var selectedPhotoType: PhotoType? = null
    /**
     * When true, a newly picked local image is uploaded straight away through uploadImagesDialog.
     */
    var uploadPhotoAfterSelected = false

    enum class PhotoType {
        Work, Daily, Hobby
    }

    override fun getLayoutHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initListener() {
        binding.clWorkPhoto.setThrottledClick { launchImagePicker(PhotoType.Work) }
        binding.clDailyPhoto.setThrottledClick { launchImagePicker(PhotoType.Daily) }
        binding.clHobbyPhoto.setThrottledClick { launchImagePicker(PhotoType.Hobby) }

        // Needs uploadImagesDialog, which is only assigned in initData. An empty result stores
        // null in the slot because firstOrNull returns null.
        uploadImagesDialog.onCompleted = { imgs ->
            selectedPhotoType?.let { selectedPhotoType ->
                when (selectedPhotoType) {
                    PhotoType.Work -> viewModel.workPhoto = imgs.firstOrNull()
                    PhotoType.Daily -> viewModel.dailyPhoto = imgs.firstOrNull()
                    PhotoType.Hobby -> viewModel.hobbyPhoto = imgs.firstOrNull()
                }
                onUploadFinishedListener?.invoke(selectedPhotoType, imgs)
                viewModel.pendingImageUris.clear()
                // Resetting the slot makes the let above ignore any later completion until the
                // picker is launched again.
                this.selectedPhotoType = null
            }
        }
    }

    override fun initObserver() {
    }

    override fun initData() {
        viewModel = baseActivity!!.getViewModel()
        datingViewModel = baseActivity!!.getViewModel()
        // Only the first picked image is used; a cancelled pick, or a result that arrives with no
        // slot set, changes nothing.
        imageActionResultLauncher = baseActivity!!.registerActivityResult { selectedImgs ->
            selectedImgs.firstOrNull()?.let { uri ->
                selectedPhotoType?.let {
                    when(it) {
                        PhotoType.Work -> updateWorkPhoto(uri.toString())
                        PhotoType.Daily -> updateDailyPhoto(uri.toString())
                        PhotoType.Hobby -> updateHobbyPhoto(uri.toString())
                    }
                    // True only when all three slots are non-null; for example, work and daily set
                    // but hobby null gives false.
                    onImageListChangedListener?.invoke(viewModel.workPhoto != null && viewModel.dailyPhoto != null && viewModel.hobbyPhoto != null)
                    if(uploadPhotoAfterSelected) {
                        val url = when(selectedPhotoType) {
                            PhotoType.Work -> viewModel.workPhoto
                            PhotoType.Daily -> viewModel.dailyPhoto
                            PhotoType.Hobby -> viewModel.hobbyPhoto
                            null -> null
                        }
                        // Remote images are already uploaded
                        if(url?.startsWith("http") == false) {
                            uploadImagesDialog.imageUris = listOf(Uri.parse(url))
                            uploadImagesDialog.showSafely()
                        }
                    }
                }
            }
        }

        uploadImagesDialog = UploadImagesDialog().apply {
            hostFragmentManager = this@DatingMandatoryPhotoView.baseActivity!!.supportFragmentManager
        }
    }

    override fun initView() {
    }

    override fun getLifeCycleObserver() :LifecycleObserver? = null

    fun setOnImageListChangedListener(listener: (listIsFull: Boolean) -> Unit) {
        onImageListChangedListener = listener
    }

    fun setOnUploadFinishedListener(listener: (PhotoType, imgs: List<String>) -> Unit) {
        onUploadFinishedListener = listener
    }

    /**
     * Records the slot before launching, because the picker result callback reads
     * selectedPhotoType to know which slot to fill; only images are offered.
     */
    private fun launchImagePicker(photoType: PhotoType) {
        selectedPhotoType = photoType
        imageActionResultLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Shows the photo and the upload icon when url is non-empty, otherwise the empty background
     * and the add icon; the raw url, even when empty, is stored in the view model.
     * updateDailyPhoto and updateHobbyPhoto do the same for their own slots.
     */
    fun updateWorkPhoto(url: String?) {
        val hasPhoto = url.isNullOrEmpty() == false

        binding.ivWorkPhoto.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        binding.ivWorkPhotoBackground.visibility = if (hasPhoto) View.GONE else View.VISIBLE

        viewModel.workPhoto = url
        if(hasPhoto) {
            binding.ivWorkPhoto.setImageUrl(url)
            binding.ivUploadWorkPhoto.loadImage(R.drawable.icon_upload_dating_photo)
        } else {
            binding.ivUploadWorkPhoto.loadImage(R.drawable.icon_add_dating_photo)
        }
    }

    fun updateDailyPhoto(url: String?) {
        val hasPhoto = url.isNullOrEmpty() == false

        binding.ivDailyPhoto.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        binding.ivDailyPhotoBackground.visibility = if (hasPhoto) View.GONE else View.VISIBLE

        viewModel.dailyPhoto = url
        if(hasPhoto) {
            binding.ivDailyPhoto.setImageUrl(url)
            binding.ivUploadDailyPhoto.loadImage(R.drawable.icon_upload_dating_photo)
        } else {
            binding.ivUploadDailyPhoto.loadImage(R.drawable.icon_add_dating_photo)
        }
    }

    fun updateHobbyPhoto(url: String?) {
        val hasPhoto = url.isNullOrEmpty() == false

        binding.ivHobbyPhoto.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        binding.ivHobbyPhotoBackground.visibility = if (hasPhoto) View.GONE else View.VISIBLE

        viewModel.hobbyPhoto = url
        if(hasPhoto) {
            binding.ivHobbyPhoto.setImageUrl(url)
            binding.ivUploadHobbyPhoto.loadImage(R.drawable.icon_upload_dating_photo)
        } else {
            binding.ivUploadHobbyPhoto.loadImage(R.drawable.icon_add_dating_photo)
        }
    }

}
