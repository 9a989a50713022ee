/*
 * Binds one URL of a slider. It loads the URL as a circular image and routes throttled clicks to
 * onImageClick with the bound position. The play icon is shown only for video URLs. Both image
 * views are fetched through the holder's view cache while the holder is built, so bind never
 * searches the layout.
 */
package app.ui.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.findBaseActivity
import app.core.extension.isVideoUrl
import app.core.extension.onClick
import app.core.extension.ThrottleMode
import app.ui.base.BaseRecyclerAdapter
import app.callback2.BaseActivity
import com.obtefen.police.R

/**
 * Holds one slider image and its play-video icon.
 */
class ImageSliderViewHolder(
    parent: RecyclerView
) : BaseRecyclerAdapter<String>(parent) {
    /**
     * Handles image click.
     */
    var onImageClick: ((Int) -> Unit)? = null

    // Views are looked up once and kept in the holder's view cache.
    val image: ImageView = run {
        // Uses the cached view for this id if there is one; otherwise it finds the view in
        // itemView and stores it.
        var view: View? = viewCache.get(R.id.ivImage)
        if (view == null) {
            view = itemView.findViewById<View>(R.id.ivImage)
            viewCache.put(R.id.ivImage, view)
        }
        view as ImageView
    }
    val playIcon: ImageView = run {
        var view: View? = viewCache.get(R.id.ivPlayVideo)
        if (view == null) {
            view = itemView.findViewById<View>(R.id.ivPlayVideo)
            viewCache.put(R.id.ivPlayVideo, view)
        }
        view as ImageView
    }

    override fun bind(position: Int, item: String) {
        val imageUrl = item
        image.run {
            (context as? BaseActivity<*>)?.imageLoader?.loadCircleUrl(
                url = imageUrl,
                imageView = this
            )
            // Uses a 500 ms first-mode throttle. The !! throws if the view has no host
            // BaseActivity.
            onClick(findBaseActivity()!!, 500L, ThrottleMode.ThrottleFirst, true) {
                onImageClick?.invoke(position)
            }
        }
        val isVideo = imageUrl.isVideoUrl()
        // GONE rather than INVISIBLE, so non-video items give the icon no layout space.
        playIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
        (playIcon.context as? BaseActivity<*>)?.imageLoader?.loadCircleResource(
            res = R.drawable.icon_play_video,
            imageView = playIcon
        )
    }
}
