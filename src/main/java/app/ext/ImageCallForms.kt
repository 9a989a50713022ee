package app.ext

import android.widget.ImageView
import app.callback2.BaseBindingViewHolder
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl

/**
 * BaseBindingViewHolder.loadImageUrl under the name these adapters call it by. No blur
 * transformation is on the class path, so blurRadius is not applied.
 */
@Suppress("UNUSED_PARAMETER")
fun <VB : androidx.viewbinding.ViewBinding> BaseBindingViewHolder<VB>.loadImage(imageView: ImageView, url: String?, blurRadius: Int = 0) =
    loadImageUrl(imageView, url)
