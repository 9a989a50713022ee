/*
 * setTextResources must run first; onBack then fills the shared dialog layout from the stored
 * strings and onClose wires the two buttons, and both touch binding, so they need the view to
 * exist.
 */
package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.ui.BaseScreenFragment
import com.obtefen.desla.databinding.DialogDeslaCommonBinding

/**
 * Asks the user to confirm a destructive chat action (block, delete). onConfirm runs when the
 * confirm button is tapped; the cancel button only closes the dialog.
 */
class ConfirmBlockUserDialog : BaseScreenFragment<DialogDeslaCommonBinding>() {

    /**
     * Null or empty hides the matching view in onBack.
     */
    private var title: String? = null
    private var description: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null

    /**
     * Set by the caller; if it is left null, a confirm tap still runs callOnPositive.
     */
    var onConfirm: (() -> Unit)? = null

    /** Strings are resolved now; showCloseButton lets back or a tap outside close the dialog. */
    fun setTextResources(
        context: Context,
        @StringRes titleTextId: Int?,
        @StringRes descriptionTextId: Int?,
        @StringRes confirmButtonTextId: Int?,
        @StringRes cancelButtonTextId: Int?,
        showCloseButton: Boolean = false
    ) {
        // A null id leaves the text null instead of calling getString.
        title = titleTextId?.let { context.getString(it) }
        description = descriptionTextId?.let { context.getString(it) }
        confirmText = confirmButtonTextId?.let { context.getString(it) }
        cancelText = cancelButtonTextId?.let { context.getString(it) }
        // False, the default, leaves the buttons as the only way to close the dialog.
        isCancelable = showCloseButton
    }

    override fun onBack() {
        with(binding) {
            // The shared layout's image area is never used here.
            clImage.isVisible = false
            tvTitle.isVisible = !title.isNullOrEmpty()
            tvContent.isVisible = !description.isNullOrEmpty()
            tvPositive.isVisible = !confirmText.isNullOrEmpty()
            tvNegative.isVisible = !cancelText.isNullOrEmpty()
            tvTitle.text = title
            tvContent.text = description
            tvPositive.text = confirmText
            tvNegative.text = cancelText
        }
    }

    override fun onClose() {
        // The caller's onConfirm runs before the base class's positive handling.
        binding.tvPositive.throttleClick {
            onConfirm?.invoke()
            callOnPositive()
        }
        binding.tvNegative.throttleClick { callOnNegative() }
    }

    override fun onDismiss() {}

    override fun isFullScreen(): Boolean = false
}
