/*
 * Loads a drawable resource into an ImageView through the host activity's Glide instance, with its
 * corners rounded. As an extension on the view holder, holders can call it directly.
 */
package app.notification2

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.callback2.BaseActivity
import app.callback2.BaseBindingViewHolder
import app.image.ImageLoader
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** The call form loadImageRes(view, res, cornerSize = dp): the drawable with corners rounded by cornerSize dp. */
fun BaseBindingViewHolder<*>.loadImageRes(imageView: ImageView, @DrawableRes res: Int, cornerSize: Int) {
    // A view whose context is not a BaseActivity, such as one behind a wrapper context, gets
    // nothing loaded.
    val host = imageView.context as? BaseActivity<*> ?: return
    if (ImageLoader.isDestroyed(host)) return
    // Converts dp to pixels and truncates: 3 dp at density 2.75 is 8.25, giving 8 px.
    val radius = (cornerSize * imageView.resources.displayMetrics.density).toInt()
    host.imageLoader.glide.load(res).transform(RoundedCorners(radius)).into(imageView)
}
