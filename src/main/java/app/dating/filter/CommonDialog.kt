/*
 * Shows a small, non-fullscreen dialog whose title, body, image and two buttons are filled from
 * fields set beforehand through either setter, from string resource ids or from plain strings.
 * initContent hands off to onBack, which turns each field into a view, and any null or empty value
 * hides its view, so a caller shapes the layout by which texts it passes. onClose wires the two
 * buttons to callOnPositive and callOnNegative, and onNext makes the dialog non-cancelable. The
 * fields are read only when onBack runs, so values set afterwards are not shown until it runs
 * again.
 */
package app.dating.filter

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.BaseScreenFragment
import com.obtefen.desla.databinding.DialogDeslaCommonBinding
import com.obtefen.police.R

class CommonDialog : BaseScreenFragment<DialogDeslaCommonBinding>() {

    private var title: String? = null
    private var content: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Picks the positive button's text color in onBack; only the companion setTextResources can
     * set it true, and setTextValues resets it to false.
     */
    private var isDangerous: Boolean = false
    /**
     * Both setters assign only null here, so a dialog configured through them keeps clImage
     * hidden.
     */
    private var imageUrl: String? = null
    /**
     * Applied to tvContent in onBack; setTextValues always puts it back to centered.
     */
    private var contentAlignment: Int = View.TEXT_ALIGNMENT_CENTER

    /** The companion setTextResources on this dialog; the negative button is left out unless given. */
    fun setTextResources(
        context: Context,
        @StringRes headerTextRes: Int?,
        @StringRes messageText: Int?,
        @StringRes positiveButtonTextRes: Int?,
        @StringRes negativeButtonTextRes: Int? = null
    ) = setTextResources(this, context, headerTextRes, messageText, positiveButtonTextRes, negativeButtonTextRes)

    /** The companion setTextValues on this dialog. */
    fun setTextValues(title: String?, description: String?, textDoneButton: String?, textCancelButton: String?) =
        setTextValues(this, title, description, textDoneButton, textCancelButton)

    override fun initContent() = onBack()

    override fun onNext() {
        isCancelable = false
    }

    override fun onConfirm() {
    }

    override fun onClose() {
        with(binding) {
            tvPositive.throttleClick {
                callOnPositive()
            }

            tvNegative.throttleClick {
                callOnNegative()
            }
        }
    }

    override fun onBack() {
        // isNullOrEmpty treats an empty string like null, so setTextValues("Hi", null, "OK", "")
        // shows only tvTitle and tvPositive.
        val isImageVisible = !imageUrl.isNullOrEmpty()
        val isTitleVisible = !title.isNullOrEmpty()
        val isContentVisible = !content.isNullOrEmpty()
        val isPositiveVisible = !positiveText.isNullOrEmpty()
        val isNegativeVisible = !negativeText.isNullOrEmpty()

        with(binding) {
            clImage.isVisible = isImageVisible
            tvTitle.isVisible = isTitleVisible
            tvContent.isVisible = isContentVisible
            tvPositive.isVisible = isPositiveVisible
            tvNegative.isVisible = isNegativeVisible

            ivImage.loadImageUrl(imageUrl)
            tvTitle.text = title
            tvContent.text = content
            tvContent.textAlignment = contentAlignment

            tvPositive.text = positiveText
            tvNegative.text = negativeText
            // Only the positive button is recolored; baseActivity!! throws if the fragment has no
            // activity when this runs.
            tvPositive.setTextColor(
                ContextCompat.getColor(
                    baseActivity!!,
                    if (isDangerous) R.color.color_f87474 else R.color.color_748fd1
                )
            )
        }
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    override fun isFullScreen(): Boolean = false

    companion object {

        @JvmStatic
        fun setTextResources(
            dialog: CommonDialog,
            context: Context,
            @StringRes title: Int?,
            @StringRes content: Int?,
            @StringRes positiveTextId: Int?,
            @StringRes negativeTextId: Int?,
            isDangerous: Boolean = false,
            contentAlignment: Int = View.TEXT_ALIGNMENT_CENTER
        ) {
            // Each id is resolved only when non-null, so a null id leaves that text null and its
            // view hidden; an id with no string resource makes getString throw.
            dialog.title = title?.let { context.getString(it) }
            dialog.content = content?.let { context.getString(it) }
            dialog.positiveText = positiveTextId?.let { context.getString(it) }
            dialog.negativeText = negativeTextId?.let { context.getString(it) }
            // These two can be chosen only through this companion call; the member overload passes
            // neither, so it always gets false and centered.
            dialog.isDangerous = isDangerous
            dialog.contentAlignment = contentAlignment
            dialog.imageUrl = null
        }

        @JvmStatic
        fun setTextValues(
            dialog: CommonDialog,
            title: String?,
            content: String?,
            positiveText: String?,
            negativeText: String?
        ) {
            dialog.title = title
            dialog.content = content
            dialog.positiveText = positiveText
            dialog.negativeText = negativeText
            // A plain-string setup always resets the styling, so calling it after setTextResources
            // drops a dangerous color or a custom alignment.
            dialog.isDangerous = false
            dialog.contentAlignment = View.TEXT_ALIGNMENT_CENTER
            dialog.imageUrl = null
        }
    }
}
