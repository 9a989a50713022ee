/*
 * RecyclerView view holder that wraps a view binding, with companion helpers for image loading and
 * click handling that reach the hosting BaseActivity from a view. The image helpers cast the
 * view's context with as? and do nothing unless that context is itself a BaseActivity. The click
 * helpers use findBaseActivity()!! and throw when no host is found. The extension overloads at the
 * end forward to the plain helpers, with @JvmName keeping their JVM signatures apart.
 */
package app.callback2

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick
import app.core.extension.onClickWithHost
import app.image.ImageLoader
import com.obtefen.police.R

open class BaseBindingViewHolder<VB : androidx.viewbinding.ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root), org.koin.core.component.KoinComponent {

    companion object {

        @JvmStatic
        fun showImage(imageView: ImageView, url: String?) {
            val host = imageView.context as? BaseActivity<*>
            host?.imageLoader?.loadCircleUrl(imageView, url)
        }

        @JvmStatic
        fun <VB : androidx.viewbinding.ViewBinding> BaseBindingViewHolder<VB>.loadImageUrl(
            imageView: ImageView,
            url: String?,
            size: Int = 0,
            animate: Boolean = true
        ) {
            val host = imageView.context as? BaseActivity<*>
            // Only url, the view, size and animate come from the caller; the other loader
            // arguments are fixed at zero, null or false.
            host?.imageLoader?.also { loader ->
                loader.loadUrl(url, imageView, 0, null, size, animate, null, null, null, null)
            }
        }

        @JvmStatic
        fun <VB : androidx.viewbinding.ViewBinding> BaseBindingViewHolder<VB>.loadImageRes(
            imageView: ImageView,
            @DrawableRes res: Int,
            size: Int = 0,
            animate: Boolean = true
        ) {
            val host = imageView.context as? BaseActivity<*>
            host?.imageLoader?.also { loader ->
                loader.loadCircleResource(res, imageView, size, null, 0, animate, null, null, null, null)
            }
        }

        @JvmStatic
        fun loadPlaceholder(imageView: ImageView) {
            val host = imageView.context as? BaseActivity<*>
            host?.imageLoader?.also { loader ->
                loader.takeIf { !ImageLoader.isDestroyed(it.context) }?.apply {
                    glide.load(R.drawable.icon_dating_avatar_placeholder)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .apply(ImageLoader.circleCrop).into(imageView)
                }
            }
        }

        @JvmStatic
        fun BaseBindingViewHolder<*>.setThrottledClick(
            view: View,
            delayMillis: Long = 500L,
            listener: () -> Unit,
            throttleMode: ThrottleMode = ThrottleMode.ThrottleFirst,
            ignoreFirstEvent: Boolean = true
        ) {
            // The defaults give a 500 ms ThrottleFirst window with ignoreFirstEvent true, with the
            // host activity as the lifecycle owner.
            view.onClick(
                view.findBaseActivity()!!,
                delayMillis,
                throttleMode,
                ignoreFirstEvent,
                listener
            )
        }

        @JvmStatic
        fun setActionClick(view: View, listener: () -> Unit) {
            view.onClickWithHost(view.findBaseActivity()!!, listener)
        }

        /** The call forms callers use: the view as receiver, the action passed last or by name. */
        @JvmName("showImageOn")
        fun ImageView.showImage(url: String?) = showImage(this, url)

        /**
         * Needs its own JVM name because, as a companion extension, it compiles to the same
         * parameter types as setActionClick(View, listener).
         */
        @JvmName("setActionClickOn")
        fun View.setActionClick(action: () -> Unit) = setActionClick(this, action)

        @JvmName("loadPlaceholderOn")
        fun ImageView.loadPlaceholder() = loadPlaceholder(this)

        /**
         * Passes action by name as listener, so the remaining defaults apply:
         * setThrottledClick(view) { } gets 500 ms, ThrottleFirst and ignoreFirstEvent true.
         */
        fun BaseBindingViewHolder<*>.setThrottledClick(view: View, action: () -> Unit) =
            setThrottledClick(view, listener = action)
    }

    val callbackHost: BaseActivity<*>? get() = itemView.findBaseActivity()

    val adapterPositionOrNull: Int?
        get() {
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound
            // or its item was removed; that maps to null, while a position such as 3 is returned
            // unchanged.
            val position = bindingAdapterPosition
            return if (position < 0) null else position
        }
}
