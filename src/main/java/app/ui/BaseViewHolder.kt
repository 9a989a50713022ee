/*
 * Extends BaseBindingViewHolder with several aliases that all return callbackHost or binding, so
 * holder code written against different names reaches the same host and binding. The image helpers
 * cast the ImageView's context to BaseActivity and return null, doing nothing, for any other
 * context. Every click helper goes through updateDebounceOnClickListener: throttle-first, with a
 * 500 ms default interval.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import app.callback2.BaseActivity
import app.callback2.BaseBindingViewHolder
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick

/**
 * The binding view holder base the holders extend, with the call forms their adapters use: the
 * host activity and binding under other names, image loads and throttled clicks as members (so
 * `with(holder)` finds them).
 */
open class BaseViewHolder<VB : ViewBinding>(binding: VB) : BaseBindingViewHolder<VB>(binding) {
    /**
     * These are getters, not stored copies, so each read returns the current callbackHost, which
     * may be null.
     */
    val activity: BaseActivity<*>? get() = callbackHost
    val context: BaseActivity<*>? get() = callbackHost
    val coreActivity: BaseActivity<*>? get() = callbackHost
    fun hostActivity(): BaseActivity<*>? = callbackHost
    val viewBinding: VB get() = binding
    fun contextOrNull(): BaseActivity<*>? = callbackHost
    fun requireHost(): BaseActivity<*>? = callbackHost
    @JvmName("callbackHostOrNull") fun getCallbackHost(): BaseActivity<*>? = callbackHost
    /**
     * Same reason as above: the JVM getter of adapterPositionOrNull would otherwise have this
     * exact signature.
     */
    @JvmName("adapterPositionOrNullOf") fun getAdapterPositionOrNull(): Int? = adapterPositionOrNull

    fun loadImageUrl(imageView: ImageView, url: String?) =
        (imageView.context as? BaseActivity<*>)?.imageLoader?.loadUrl(url, imageView)

    /**
     * The drawable is cropped to a circle through loadCircleResource; the notification2 extension
     * that takes a cornerSize rounds the corners instead.
     */
    fun loadImageRes(imageView: ImageView, @DrawableRes res: Int) =
        (imageView.context as? BaseActivity<*>)?.imageLoader?.loadCircleResource(res, imageView)

    /** Only the first click in each interval (ms) runs the action. */
    fun updateDebounceOnClickListener(view: View, interval: Long = 500L, action: () -> Unit) =
        view.onClick(view.findBaseActivity()!!, interval, ThrottleMode.ThrottleFirst, true, action)

    /**
     * Both forms use the 500 ms default interval.
     */
    fun setThrottledClick(view: View, action: () -> Unit) = updateDebounceOnClickListener(view, action = action)
    fun setOnSingleClickListener(view: View, action: () -> Unit) = updateDebounceOnClickListener(view, action = action)
    @JvmName("loadImageUrlOn") fun ImageView.loadImageUrl(url: String?) = loadImageUrl(this, url)
    fun ImageView.showImage(url: String?) = BaseBindingViewHolder.showImage(this, url)
    /**
     * Renamed for the same reason: it would erase to the signature of setThrottledClick(View, ()
     * -> Unit).
     */
    @JvmName("setThrottledClickOn") fun View.setThrottledClick(action: () -> Unit) = setThrottledClick(this, action)
}
