package app.image

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/** The disk cache choice a load may pass as its source. */
typealias PostDataSource = DiskCacheStrategy

/**
 * Glide loads bound to one activity; every load is skipped once that activity is destroyed.
 */
class ImageLoader(val glide: RequestManager, val context: Activity) {

    companion object {
        val circleCrop: RequestOptions = RequestOptions.circleCropTransform()

        fun isDestroyed(context: Context?): Boolean =
            (context as? Activity)?.let { it.isDestroyed || it.isFinishing } ?: false
    }

    private fun into(
        model: Any?, imageView: ImageView?, circle: Boolean,
        @DrawableRes placeholderId: Int, source: PostDataSource?, @ColorRes backgroundId: Int,
        crossFade: Boolean, @DrawableRes placeHolderId: Int?, placeholder: Drawable?,
        @DrawableRes errorId: Int?, error: Drawable?, listener: RequestListener<Drawable>?,
    ) {
        if (imageView == null || isDestroyed(context)) return
        if (backgroundId != 0) imageView.setBackgroundResource(backgroundId)
        var request = glide.load(model)
        if (circle) request = request.apply(circleCrop)
        if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        if (placeholderId != 0) request = request.placeholder(placeholderId)
        placeHolderId?.let { request = request.placeholder(it) }
        placeholder?.let { request = request.placeholder(it) }
        errorId?.let { request = request.error(it) }
        error?.let { request = request.error(it) }
        source?.let { request = request.diskCacheStrategy(it) }
        listener?.let { request = request.listener(it) }
        request.into(imageView)
    }

    fun loadUrl(
        url: String?, imageView: ImageView?, @DrawableRes placeholderId: Int = 0,
        source: PostDataSource? = null, @ColorRes backgroundId: Int = 0, crossFade: Boolean = true,
        @DrawableRes placeHolderId: Int? = null, placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null, error: Drawable? = null,
    ) = into(url, imageView, false, placeholderId, source, backgroundId, crossFade, placeHolderId, placeholder, errorId, error, null)

    fun loadCircleUrlStatic(
        url: String?, imageView: ImageView?, @DrawableRes placeholderId: Int = 0,
        source: PostDataSource? = null, @ColorRes backgroundId: Int = 0, crossFade: Boolean = true,
        @DrawableRes placeHolderId: Int? = null, placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null, error: Drawable? = null,
        listener: RequestListener<Drawable>? = null,
    ) = into(url, imageView, true, placeholderId, source, backgroundId, crossFade, placeHolderId, placeholder, errorId, error, listener)

    fun loadCircleResource(
        @DrawableRes res: Int, imageView: ImageView?, @DrawableRes placeholderId: Int = 0,
        source: PostDataSource? = null, @ColorRes backgroundId: Int = 0, crossFade: Boolean = true,
        @DrawableRes placeHolderId: Int? = null, placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null, error: Drawable? = null,
    ) = into(res, imageView, true, placeholderId, source, backgroundId, crossFade, placeHolderId, placeholder, errorId, error, null)

    fun loadWithPlaceholder(
        model: Any?, imageView: ImageView?, @DrawableRes placeholderId: Int = 0, crossFade: Boolean = true,
        @DrawableRes placeHolderId: Int? = null, placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null, error: Drawable? = null,
        listener: RequestListener<Drawable>? = null,
    ) = into(model, imageView, true, placeholderId, null, 0, crossFade, placeHolderId, placeholder, errorId, error, listener)

    fun loadWithUrl(
        @DrawableRes placeholderId: Int = 0, @ColorRes backgroundId: Int = 0,
        @DrawableRes placeHolderId: Int? = null, placeholder: Drawable? = null,
        imageView: ImageView?, @DrawableRes errorId: Int? = null, error: Drawable? = null,
        source: PostDataSource? = null, path: String?, listener: RequestListener<Drawable>? = null,
        crossFade: Boolean = false,
    ) = into(path, imageView, false, placeholderId, source, backgroundId, crossFade, placeHolderId, placeholder, errorId, error, listener)

    fun loadResource(
        @DrawableRes res: Int, @DrawableRes placeholderId: Int = 0, @ColorRes backgroundId: Int = 0,
        @DrawableRes placeHolderId: Int? = null, placeholder: Drawable? = null,
        imageView: ImageView?, @DrawableRes errorId: Int? = null, error: Drawable? = null,
        source: PostDataSource? = null, listener: RequestListener<Drawable>? = null,
        crossFade: Boolean = false,
    ) = into(res, imageView, false, placeholderId, source, backgroundId, crossFade, placeHolderId, placeholder, errorId, error, listener)

    fun loadCircleUrl(imageView: ImageView?, url: String?) = loadCircleUrlStatic(url, imageView)

    fun loadImage(imageView: ImageView?, url: String?) = loadCircleUrl(imageView, url)

    fun load(@DrawableRes res: Int, destinationView: ImageView?) = loadResource(res = res, imageView = destinationView)

    fun load(destinationView: ImageView?, loadFromInternetUrl: String?) = loadUrl(loadFromInternetUrl, destinationView)
}

/** Loads url into imageView with the activity's loader. */
fun loadImageUrl(activity: app.callback2.BaseActivity<*>, imageView: ImageView?, url: String?) {
    activity.imageLoader.loadUrl(url, imageView)
}
