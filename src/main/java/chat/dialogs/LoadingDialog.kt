/*
 * Non-cancelable loading dialog sized to a fraction of the screen, whose lifecycle and action
 * hooks all do nothing.
 */
package chat.dialogs

import app.callback2.BaseDialog
import app.core.extension.getScreenMaxSide
import app.core.extension.getScreenMinSide
import com.torletia.core.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialog<DialogLoadingBinding>() {
    init {
        isCancelable = false
    }

    override fun isFullScreen() = false

    /**
     * Integer math multiplies before dividing, so a shorter side of 1080 gives a width of 360, and
     * a longer side of 2340 gives a height of 468.
     */
    override fun getFixedWidth(): Int? = requireActivity().getScreenMinSide() * 1 / 3
    override fun getFixedHeight(): Int? = requireActivity().getScreenMaxSide() * 1 / 5
    override fun onConfirm() = Unit
    override fun onClose() = Unit
    override fun onBack() = Unit
    override fun onLoaded() = Unit
    override fun onResumed() = Unit
    override fun onNext() = Unit
    override fun onRetry() = Unit
    override fun onDismiss() = Unit
    override fun onChatStarted(chatId: String, userName: String) = Unit
    override fun onChatEnded(chatId: String, userName: String) = Unit
    override fun initContent() = Unit
}
