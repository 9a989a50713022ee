/*
 * Dialog base with a fixed 15f corner radius and sealed no-op load, chat and resume callbacks.
 */
package app.ui

import app.callback2.BaseDialog
import androidx.viewbinding.ViewBinding

abstract class BaseScreenFragment<VB : ViewBinding> : BaseDialog<VB>() {

    final override fun getCornerRadius(): Float
        = 15f

    final override fun onLoaded() {}

    final override fun onChatStarted(chatId: String, userName: String) {}

    final override fun onChatEnded(chatId: String, userName: String) {}

    final override fun onResumed() {}

    /**
     * All four accessors return the same cast, which is null when the host is not a BaseActivity.
     */
    val baseActivity get() = activity as? BaseActivity<*>; val act get() = baseActivity; val hostActivity get() = baseActivity; val parentActivity get() = baseActivity
}
