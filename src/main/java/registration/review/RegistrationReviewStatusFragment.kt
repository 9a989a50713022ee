/*
 * Shows the account's registration review state and lets the user send an ID number and a license
 * photo. Loading account info through the shared AccountViewModel feeds myInfoResult, whose
 * observer either opens the main page on a passed review or shows the panel for the current
 * status. Image pickers registered in onSkip pass a chosen photo to an UploadImagesDialog, whose
 * callbacks set in onSelect store it in viewModel.currentUserName. Updates report through
 * updateResult, which shows a loading dialog and reloads the status on success.
 */
package registration.review

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.dialog.BaseChatDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.FragmentRegistrationReviewStatusBinding
import app.callback2.BaseBindingFragment.Companion.loadImageUrl
import app.callback2.BaseBindingFragment.Companion.setThrottledClick
import chat.dialogs.LoadingDialog
import java.util.regex.Pattern
import app.model.ReviewStatus
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pages.PageState
import app.auth.AccountViewModel
import app.dialog.post.UploadImagesDialog
import app.core.extension.registerActivityResult
import app.core.extension.showToast

class RegistrationReviewStatusFragment : BaseChatDialogFragment<FragmentRegistrationReviewStatusBinding>() {

    /**
     * Scoped to the host activity by sharedViewModel, so values held in it, such as
     * currentUserName, outlive this fragment.
     */
    private val viewModel: AccountViewModel by sharedViewModel()


    /**
     * Both launchers and the three dialogs are assigned in onSkip; reading them earlier throws
     * because they are lateinit.
     */
    lateinit var inReviewLicenseResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var rejectedLicenseResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var uploadInReviewLicenseDialog: UploadImagesDialog
    lateinit var uploadRejectedLicenseDialog: UploadImagesDialog
    lateinit var loadingDialog: LoadingDialog
    var onEditProfileListener: (() -> Unit)? = null
    /**
     * Called right after the main page is opened for a Passed status.
     */
    var onReviewPassed: (() -> Unit)? = null

    override fun onReset() {

    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)
        fetchReviewStatus()

    }

    fun fetchReviewStatus() {
        // Without a user id no request is made, so myInfoResult keeps its last state and the
        // screen does not change.
        if (chatService.realUserDetail?.userId == null) return
        viewModel.getMyInfo()
    }

    override fun onSelect() {
        setThrottledClick(binding.tvEditMyProfile) {
            onEditProfileListener?.invoke()
        }

        setThrottledClick(binding.llInReviewUploadLicense) {
            inReviewLicenseResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        setThrottledClick(binding.llRejectedUploadLicense) {
            rejectedLicenseResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        // The local ID check runs only when the license is not verified and no license image is
        // stored; otherwise the update is sent without checking.
        setThrottledClick(binding.tvBtnSubmit) {
            // 判斷提交
            if (!chatService.isLicenseVerified && viewModel.currentUserName == null) {
                // 沒有提供證件或帳號
                var isValid = true
                if (!chatService.isLicenseVerified) {
                    val realName = binding.etRealId.text.toString().trim()
                    // Example: "A123456789" has ten characters and matches; "A323456789" also has
                    // ten but fails because the second character must be 1 or 2.
                    if (realName.length != 10) {
                        isValid = false
                    } else {
                        // 一個英文字母、1或2、再接8位數字
                        val pattern = Pattern.compile("[a-zA-Z][1-2][0-9]{8}")
                        val matcher = pattern.matcher(realName)
                        if (!matcher.matches()) {
                            isValid = false
                        }
                    }
                }
                // A failed check shows the hint toast and leaves the click handler, so no update
                // request is sent.
                if (!isValid) {
                    baseActivity?.let { showToast(0, it, baseActivity!!.getString(R.string.registration_error_hint)) }
                    return@setThrottledClick
                }
            }
            // Sends the trimmed ID text with whatever image is stored in currentUserName, which is
            // null if none was chosen.
            viewModel.updateProfile(realName = binding.etRealId.text.toString().trim(), licenseUrl = viewModel.currentUserName)
        }

        // Reads the lateinit dialog at once, so onSkip must already have run. Only the first image
        // is kept; the in-review path submits it immediately, while the rejected path waits for
        // the submit button.
        uploadInReviewLicenseDialog.onImagesSelected = {
            viewModel.currentUserName = it.firstOrNull()
            viewModel.updateProfile(licenseUrl = it.firstOrNull())
        }
        uploadRejectedLicenseDialog.onImagesSelected = {
            viewModel.currentUserName = it.firstOrNull()
        }
    }

    override fun onClear() {

    }

    override fun onSkip() {
        // Only the first returned URI is used; an empty result leaves the preview and dialog
        // untouched.
        inReviewLicenseResultLauncher = baseActivity!!.registerActivityResult { uris ->
            val uri = uris.firstOrNull()
            if (uri != null) {
                loadImageUrl(binding.viewInReviewUploadLicense.ivLicense, uri.toString())
                // The picked image reaches the view model only through this dialog's
                // onImagesSelected callback.
                uploadInReviewLicenseDialog.setImages(listOf(uri))
            }
        }
        rejectedLicenseResultLauncher = baseActivity!!.registerActivityResult { uris ->
            val uri = uris.firstOrNull()
            if (uri != null) {
                loadImageUrl(binding.viewRejectedUploadLicense.ivLicense, uri.toString())
                uploadRejectedLicenseDialog.setImages(listOf(uri))
            }
        }
        // Dialogs are hosted on this fragment's child fragment manager, tying them to this
        // fragment.
        uploadInReviewLicenseDialog = UploadImagesDialog().apply { hostFragmentManager = this@RegistrationReviewStatusFragment.childFragmentManager }
        uploadRejectedLicenseDialog = UploadImagesDialog().apply { hostFragmentManager = this@RegistrationReviewStatusFragment.childFragmentManager }
        loadingDialog = LoadingDialog().apply { hostFragmentManager = this@RegistrationReviewStatusFragment.childFragmentManager }
    }

    override fun onFinish() {
        // Observing with viewLifecycleOwner stops updates once the view is gone, so binding is
        // touched only while it exists.
        viewModel.myInfoResult.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> {
                    // 正在載入
                }

                is PageState.Loaded -> {
                    // 載入完成
                    val info = it.data.data
                    if (info.reviewStatus == ReviewStatus.Passed) {
                        Navigation.navigator.openMain(baseActivity!!)
                        onReviewPassed?.invoke()
                    } else {
                        // 設定狀態提示
                        val reviewStatus = info.reviewStatus
                        val licenseUrl = info.licenseUrl
                        binding.flInReview.isVisible = reviewStatus == ReviewStatus.InReview
                        binding.flRejected.isVisible = reviewStatus == ReviewStatus.Rejected
                        binding.flPassWithExpired.isVisible = reviewStatus == ReviewStatus.PassWithExpired
                        // The upload row shows only in review with a null or empty license URL;
                        // any non-empty URL hides it.
                        binding.llLicense.isVisible = reviewStatus == ReviewStatus.InReview && licenseUrl?.isNotEmpty() != true

                        // In review uses white; rejected, expired and any other status use
                        // colorPrimary.
                        binding.svContent.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                baseActivity!!,
                                if (reviewStatus == ReviewStatus.InReview) android.R.color.white else R.color.colorPrimary
                            )
                        )
                    }
                }

                is PageState.Failed -> {
                    baseActivity?.let { activity -> showToast(0, activity, it.message) }
                }
            }
        }

        viewModel.updateResult.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> {
                    // Shown while the update runs; both later states dismiss it.
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    baseActivity?.let { activity -> showToast(0, activity, "更新成功") }
                    // The reload goes back through myInfoResult, which opens the main page if the
                    // review now counts as passed.
                    fetchReviewStatus()
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    baseActivity?.let { activity -> showToast(0, activity, it.message) }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
