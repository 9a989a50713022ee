/*
 * Offers report and block actions for a user. Each row runs its no-argument callback, if set, then
 * callOnPositive, and Cancel calls callOnNegative. Handlers are attached in onClose; onConfirm and
 * the other hooks do nothing.
 */
package chat.dialogs

import app.ui.BaseScreenFragment
import com.torletia.core.databinding.DialogReportUserBinding

internal class ReportUserDialog : BaseScreenFragment<DialogReportUserBinding>() {

    var onReport: (() -> Unit)? = null
    var onBlock: (() -> Unit)? = null

    override fun isFullScreen() = false

    override fun onConfirm() = Unit

    override fun onClose() {
        binding.llReportUser.throttleClick {
            onReport?.invoke()
            callOnPositive()
        }

        binding.llBlockUser.throttleClick {
            onBlock?.invoke()
            callOnPositive()
        }

        binding.llCancel.throttleClick {
            callOnNegative()
        }
    }

    override fun onBack() = Unit
    override fun onNext() = Unit
    override fun onRetry() = Unit
    override fun onDismiss() = Unit
    override fun initContent() = Unit
}
