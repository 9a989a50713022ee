/*
 * Back-invoked callback that forwards a back press to the activity's dispatcher only when the
 * supplied check returns true.
 */
package app.callback2

import android.window.OnBackInvokedCallback

class BackInvokedListener(
    private val block: () -> Boolean,
    private val activity: BaseActivity<*>,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        if (block.invoke()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
