package app.ui

import app.callback2.BaseDialog
import z1.a_2

abstract class BaseScreenFragment<VB : a_2> : BaseDialog<VB>() {

    /**
     * Fixed at 15 and final, so no screen subclass can change the corner radius.
     */
    final override val cornerRadius: Float
        get() = 15f

    final override fun onLoaded() {}

    final override fun onChatStarted(chatId: String, userName: String) {}

    final override fun onChatEnded(chatId: String, userName: String) {}

    final override fun onResumed() {}

    val baseActivity get() = e0() as? BaseActivity<*>
}
