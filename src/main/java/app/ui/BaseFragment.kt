/*
 * Bottom-sheet base whose load, chat and resume callbacks are sealed no-ops.
 */
package app.ui

import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : app.callback2.BaseBottomSheetDialog<VB>() {

    final override fun onLoaded() {}

    final override fun onChatStarted(chatId: String, userName: String) {}

    final override fun onChatEnded(chatId: String, userName: String) {}

    final override fun onResumed() {}

    /**
     * Both accessors are null when the host is not a BaseActivity, and full-screen mode follows
     * zoomOnShow.
     */
    val baseActivity get() = activity as? BaseActivity<*>; val act get() = baseActivity; override fun isFullScreen(): Boolean = zoomOnShow()

}
