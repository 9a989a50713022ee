package registration

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doOnTextChanged
import app.auth.AccountViewModel
import app.callback2.loadImageUrl
import app.callback2.setThrottledClick
import app.core.extension.registerActivityResult
import app.core.extension.showToast
import app.dialog.post.UploadImagesDialog
import app.ui.dialog.BaseChatDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.FragmentRegistrationCharacterItemBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RegistrationCharacterFragment : BaseChatDialogFragment<FragmentRegistrationCharacterItemBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel by activityViewModel<AccountViewModel>()

    private lateinit var uploadImagesDialog: UploadImagesDialog

    var onSubmitAction: (() -> Unit)? = null

    lateinit var imageActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onReset() {}

    override fun onClear() {}

    override fun onSkip() {
        // Registered here because the upload click in onSelect launches this launcher and its
        // result handler uses the dialog, so onSkip has to run before onSelect.
        imageActionResultLauncher =
            registerActivityResult(
                baseActivity!!
            ) { items: List<Uri?> ->
                items.firstOrNull()?.let { uri ->
                    loadImageUrl(binding.viewUploadLicense.ivLicense, uri.toString())
                    // Only the first picked image is used. An empty result changes nothing.
                    uploadImagesDialog.setImages(listOf(uri))
                }
            }
        uploadImagesDialog = UploadImagesDialog().apply {
            hostFragmentManager = this@RegistrationCharacterFragment.childFragmentManager
        }
    }

    override fun onSelect() {
        setThrottledClick(binding.llUploadLicense) {
            imageActionResultLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }

        setThrottledClick(binding.tvBtnSubmit) {
            // Submitting needs either the completed page state or an uploaded license image
            if (!(pageState.isCompleted || viewModel.getCurrentUserName() != null)) {
                baseActivity!!.showToast(baseActivity!!.getString(R.string.registration_error_hint))
            } else {
                onSubmitAction?.invoke()
            }
        }

        // Every edit pushes the full current text, including an empty string.
        binding.etRealId.doOnTextChanged { text, _, _, _ ->
            viewModel.setRealId(text.toString())
        }
        // Stores the first selected image, or null when the list is empty. A null value blocks
        // submit unless the page state is completed.
        uploadImagesDialog.onImagesSelected = {
            viewModel.setCurrentUserName(it.firstOrNull())
        }
    }

    override fun onFinish() {}
}
