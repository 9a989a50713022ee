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

open class BaseBindingViewHolder<VB : z1.a_2>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root), bo.a_2 {

    companion object {

        @JvmStatic
        fun showImage(imageView: ImageView, url: String?) {
            // Only works when the view's own context is a BaseActivity. A wrapped context silently
            // skips the load.
            val host = imageView.context as? BaseActivity<*>
            host?.imageLoader?.loadCircleUrl(imageView, url)
        }

        @JvmStatic
        fun <VB : z1.a_2> BaseBindingViewHolder<VB>.loadImageUrl(
            imageView: ImageView,
            url: String?,
            size: Int = 0,
            animate: Boolean = true
        ) {
            val host = imageView.context as? BaseActivity<*>
            host?.imageLoader?.also { loader ->
                loader.loadUrl(url, imageView, 0, null, size, animate, null, null, null, null)
            }
        }

        @JvmStatic
        fun <VB : z1.a_2> BaseBindingViewHolder<VB>.loadImageRes(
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
                        .R(c4.c_2.c())
                        .F_2(ImageLoader.circleCrop).into(imageView)
                }
            }
        }

        /**
         * listener is not the last parameter, so a trailing lambda does not bind to it. Pass it by
         * name.
         */
        @JvmStatic
        fun BaseBindingViewHolder<*>.setThrottledClick(
            view: View,
            delayMillis: Long = 500L,
            listener: () -> Unit,
            throttleMode: ThrottleMode = ThrottleMode.ThrottleFirst,
            ignoreFirstEvent: Boolean = true
        ) {
            onClick(
                view,
                view.findBaseActivity()!!,
                delayMillis,
                throttleMode,
                ignoreFirstEvent,
                listener
            )
        }

        @JvmStatic
        fun setActionClick(view: View, listener: () -> Unit) {
            onClickWithHost(view, view.findBaseActivity()!!, listener)
        }
    }

    val callbackHost: BaseActivity<*>? get() = itemView.findBaseActivity()

    val adapterPositionOrNull: Int?
        get() {
            // Any negative position becomes null.
            val position = d()
            return if (position < 0) null else position
        }
}
