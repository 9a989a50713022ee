/*
 * Generic confirm dialog whose title, content, button texts, image and alignment live in mutable
 * fields. One of two configure methods fills the fields, and initContent copies them to the views
 * through onBack. onClose wires throttled clicks to the positive and negative callbacks, and
 * onNext makes the dialog non-cancelable.
 */
package app.ui.dialog

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.BaseScreenFragment
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.DialogTorletiaCommonBinding

class CommonDialogFragment : BaseScreenFragment<DialogTorletiaCommonBinding>() {

    var title: String? = null
    var content: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    /**
     * Chooses R.color.color_f87474 over R.color.color_748fd1 for the positive text; only
     * configureFromResources can set it true.
     */
    var isDestructive: Boolean = false
    var imageUrl: String? = null
    var textAlignment = View.TEXT_ALIGNMENT_CENTER

    fun configureFromStrings(
        title: String?,
        content: String?,
        positiveText: String?,
        negativeText: String?,
        imageUrl: String? = null,
        textAlignment: Int = View.TEXT_ALIGNMENT_CENTER
    ) {
        this.title = title
        this.content = content
        this.positiveText = positiveText
        this.negativeText = negativeText
        // String setup resets this flag, so a dialog configured from resources and then from
        // strings loses the destructive color.
        this.isDestructive = false
        this.textAlignment = textAlignment
        this.imageUrl = imageUrl
    }

    fun configureFromResources(
        titleRes: Int?,
        contentRes: Int?,
        positiveTextRes: Int?,
        negativeTextRes: Int?,
        isDestructive: Boolean = false,
        textAlignment: Int = View.TEXT_ALIGNMENT_CENTER
    ) {
        // A null resource id leaves its field null, which later hides the matching view.
        this.title = titleRes?.let { TorletiaApplication.application.getString(it) }
        this.content = contentRes?.let { TorletiaApplication.application.getString(it) }
        this.positiveText = positiveTextRes?.let { TorletiaApplication.application.getString(it) }
        this.negativeText = negativeTextRes?.let { TorletiaApplication.application.getString(it) }
        this.isDestructive = isDestructive
        this.textAlignment = textAlignment
        // Resource setup takes no image, so it clears any URL left over from an earlier string
        // setup.
        this.imageUrl = null
    }

    override fun onConfirm() {
    }

    /**
     * Rendering lives in onBack, so calling either method reapplies the current fields to the
     * views.
     */
    override fun initContent() = onBack()

    override fun onBack() {
        // Null and empty strings both count as absent; for example, negativeText = "" hides
        // tvNegative.
        val hasImage = !imageUrl.isNullOrEmpty()
        val hasTitle = !title.isNullOrEmpty()
        val hasContent = !content.isNullOrEmpty()
        val hasPositive = !positiveText.isNullOrEmpty()
        val hasNegative = !negativeText.isNullOrEmpty()

        binding.clImage.isVisible = hasImage
        binding.tvTitle.isVisible = hasTitle
        binding.tvContent.isVisible = hasContent
        binding.tvPositive.isVisible = hasPositive
        binding.tvNegative.isVisible = hasNegative

        // Runs even when imageUrl is null or empty, in which case the clImage container is hidden.
        binding.ivImage.loadImageUrl(imageUrl)

        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvContent.textAlignment = textAlignment
        binding.tvPositive.text = positiveText
        binding.tvNegative.text = negativeText
        // Requires an attached baseActivity, because the !! throws when it is null.
        binding.tvPositive.setTextColor(
            ContextCompat.getColor(
                baseActivity!!,
                if (isDestructive) R.color.color_f87474 else R.color.color_748fd1
            )
        )
    }

    override fun onClose() {
        binding.tvPositive.throttleClick { callOnPositive() }
        binding.tvNegative.throttleClick { callOnNegative() }
    }

    override fun onNext() {
        // After this runs, cancel actions such as back press or an outside touch no longer dismiss
        // the dialog.
        isCancelable = false
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    override fun isFullScreen(): Boolean {
        return false
    }
}
