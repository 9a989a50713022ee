/*
 * Top-level extensions that forward to the BaseBindingFragment companion's helpers by running them
 * inside with(BaseBindingFragment), so screens can reach them through an import.
 */
package app.ui.base

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.callback2.BaseActivity
import app.callback2.BaseBindingFragment

/** The base classes' image and click helpers, under the import some screens use. */
fun BaseBindingFragment<*>.loadImageRes(view: ImageView?, @DrawableRes res: Int) =
    with(BaseBindingFragment) { loadImageRes(view, res) }

fun BaseBindingFragment<*>.setThrottledClick(view: View, listener: () -> Unit) =
    with(BaseBindingFragment) { setThrottledClick(view, listener) }

fun BaseActivity<*>.onThrottledClick(view: View, onClick: () -> Unit) = onThrottledClick(view, onClick)
