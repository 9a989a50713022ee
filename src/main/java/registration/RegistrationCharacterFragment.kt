/*
 * Registration step that collects a typed real ID and a license image, then hands off to
 * onSubmitAction. onSkip must run before onSelect, because it creates the lateinit launcher and
 * dialog that onSelect uses. A picked image is shown in ivLicense and passed to the upload dialog.
 * The dialog's callback stores the first image in currentUserName on the shared AccountViewModel,
 * which the submit check reads.
 */
package registration

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doOnTextChanged
import app.auth.AccountViewModel
import app.callback2.BaseBindingFragment.Companion.loadImageUrl
import app.callback2.BaseBindingFragment.Companion.setThrottledClick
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

    /**
     * Set by the hosting code; if it is left null, a valid submit does nothing.
     */
    var onSubmitAction: (() -> Unit)? = null

    /** The page is complete once a real ID has been typed. */
    private val pageState get() = RegistrationPageState(viewModel.realId)

    lateinit var imageActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onReset() {}

    override fun onClear() {}

    override fun onSkip() {
        imageActionResultLauncher =
            baseActivity!!.registerActivityResult(
            ) { items: List<Uri?> ->
                items.firstOrNull()?.let { uri ->
                    loadImageUrl(binding.viewUploadLicense.ivLicense, uri.toString())
                    uploadImagesDialog.setImages(listOf(uri))
                }
            }
        uploadImagesDialog = UploadImagesDialog().apply {
            hostFragmentManager = this@RegistrationCharacterFragment.childFragmentManager
        }
    }

    override fun onSelect() {
        setThrottledClick(binding.llUploadLicense) {
            // The picker request is limited to images.
            imageActionResultLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }

        setThrottledClick(binding.tvBtnSubmit) {
            // Submitting needs either the completed page state or an uploaded license image
            if (!(pageState.isCompleted || viewModel.currentUserName != null)) {
                baseActivity!!.showToast(baseActivity!!.getString(R.string.registration_error_hint))
            } else {
                onSubmitAction?.invoke()
            }
        }

        // Each edit copies the text into realId, so pageState, rebuilt on every read, always sees
        // the latest text.
        binding.etRealId.doOnTextChanged { text, _, _, _ ->
            viewModel.realId = text.toString()
        }
        // An empty selection sets currentUserName to null, which blocks submit unless the page
        // state is complete.
        uploadImagesDialog.onImagesSelected = {
            viewModel.currentUserName = it.firstOrNull()
        }
    }

    override fun onFinish() {}
}
