package app.core.extension

import android.view.View

/** View.onClick with the defaults most screens use: first click per 500 ms, bound to the view's activity. */
fun View.setThrottledClick(action: () -> Unit) =
    onClick(findBaseActivity()!!, 500L, ThrottleMode.ThrottleFirst, true, action)
