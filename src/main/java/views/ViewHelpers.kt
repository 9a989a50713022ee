/*
 * Extension wrappers that let holders and binding views load images and attach click handlers
 * through shared helpers. The holder image helpers take the ImageLoader from the image view's
 * context, which must itself be a BaseActivity; a context wrapper yields nothing. Both click
 * helpers pass the ThrottleFirst mode, with a 500 ms window by default. They require
 * findBaseActivity to find a BaseActivity for the view; otherwise the non-null assertion throws.
 */
package views

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.callback2.BaseActivity
import app.callback2.BaseBindingView
import app.callback2.BaseBindingViewHolder
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick

// The image and click helpers of holders and views, as BaseBindingViewHolder and BaseBindingView
// declare them, under the package their callers import. Images load through the hosting
// activity's ImageLoader; a view not hosted by a BaseActivity loads nothing.

fun ImageView.showImage(url: String?) = BaseBindingViewHolder.showImage(this, url)

/** defaultMask is the decompiled default-arguments mask some callers still pass; it is not read. */
fun RecyclerView.ViewHolder.loadImageRes(
    imageView: ImageView,
    @DrawableRes res: Int,
    @DrawableRes placeholderId: Int = 0,
    defaultMask: Int = 0
) {
    (imageView.context as? BaseActivity<*>)?.imageLoader?.loadCircleResource(res, imageView, placeholderId)
}

fun RecyclerView.ViewHolder.loadImageUrl(
    imageView: ImageView,
    url: String?,
    @DrawableRes placeholderId: Int = 0,
    defaultMask: Int = 0
) {
    (imageView.context as? BaseActivity<*>)?.imageLoader?.loadUrl(url, imageView, placeholderId)
}

fun RecyclerView.ViewHolder.setThrottledClick(
    view: View,
    delayMillis: Long = 500L,
    listener: () -> Unit,
    defaultMask: Int = 0
) {
    // The view, delay and listener are passed on unchanged, together with the activity found for
    // the view.
    view.onClick(view.findBaseActivity()!!, delayMillis, ThrottleMode.ThrottleFirst, true, listener)
}

fun BaseBindingView<*>.loadImageRes(view: ImageView?, @DrawableRes res: Int) {
    // Uses the binding view's own imageLoader rather than the image view's context, and passes a
    // null view through.
    imageLoader.loadCircleResource(res, view)
}

fun BaseBindingView<*>.loadImage(view: ImageView?, @DrawableRes res: Int) = loadImageRes(view, res)

fun BaseBindingView<*>.setThrottledClick(view: View, listener: () -> Unit) {
    view.onClick(view.findBaseActivity()!!, 500L, ThrottleMode.ThrottleFirst, true, listener)
}

/**
 * Same behavior as setThrottledClick, under a second name.
 */
fun BaseBindingView<*>.setClickListener(view: View, listener: () -> Unit) = setThrottledClick(view, listener)
