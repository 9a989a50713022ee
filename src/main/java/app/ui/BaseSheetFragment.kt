package app.ui

import z1.a_2

abstract class BaseSheetFragment<VB : a_2> : app.callback2.BaseBindingFragment<VB>() {

    /**
     * onLoaded and onChatEnded stay overridable here, unlike the other base classes.
     */
    override fun onLoaded() {}

    final override fun onChatStarted(chatId: String, userName: String) { }

    override fun onChatEnded(chatId: String, userName: String) {}

    final override fun onResumed() {}



    val baseActivity get() = e0() as? BaseActivity<*>
}
