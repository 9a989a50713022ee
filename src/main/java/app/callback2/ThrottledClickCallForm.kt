package app.callback2

import android.view.View

/** BaseActivity.onThrottledClick under the top-level import some screens use. */
fun BaseActivity<*>.onThrottledClick(view: View, onClick: () -> Unit) = onThrottledClick(view, onClick)
