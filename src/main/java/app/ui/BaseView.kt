/*
 * Binding-view base with sealed no-op load, chat and resume callbacks. Subclasses must supply the
 * lifecycle observer and the layout width and height. The host activity is found by walking the
 * context chain.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.lifecycle.LifecycleObserver
import app.callback2.BaseBindingView
import androidx.viewbinding.ViewBinding

abstract class BaseView<VB : ViewBinding> : BaseBindingView<VB> {
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    final override fun onLoaded() {}

    final override fun onChatStarted(chatId: String, userName: String) {}

    final override fun onChatEnded(chatId: String, userName: String) {}

    final override fun onResumed() {}


    // Unwraps context wrappers until the hosting activity is reached
    val baseActivity get() = context.let { context ->
        var ctx: Context? = context
        // Stops at the first Activity or at a context that is not a wrapper. For example, a
        // ContextThemeWrapper around an activity unwraps in one step.
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.getBaseContext()
        }
        // Null when the chain ends without an Activity, and the outer cast also gives null for an
        // activity that is not a BaseActivity.
        ctx as? Activity
    } as? BaseActivity<*>

    /**
     * The renamed JVM name avoids a clash with the baseActivity property's generated getter.
     */
    abstract override fun getLifeCycleObserver(): LifecycleObserver?; @JvmName("baseActivityOrNull") fun getBaseActivity() = baseActivity

    abstract override fun getLayoutWidth(): Int

    abstract override fun getLayoutHeight(): Int
}
