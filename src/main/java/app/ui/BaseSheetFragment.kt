/*
 * Binding-fragment base whose chat-start and resume callbacks are sealed no-ops, while load and
 * chat-end stay overridable.
 */
package app.ui

import androidx.viewbinding.ViewBinding

abstract class BaseSheetFragment<VB : ViewBinding> : app.callback2.BaseBindingFragment<VB>() {

    override fun onLoaded() {}

    final override fun onChatStarted(chatId: String, userName: String) { }

    override fun onChatEnded(chatId: String, userName: String) {}

    final override fun onResumed() {}



    /**
     * The JvmName keeps this function from clashing with the property's own JVM getter.
     */
    val baseActivity get() = activity as? BaseActivity<*>; val coreActivity get() = baseActivity; @JvmName("baseActivityOrNull") fun getBaseActivity() = baseActivity
}
