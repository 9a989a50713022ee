/*
 * Base class for Epoxy models that bind through a ViewBinding of type T. The layout id given to
 * the constructor becomes the default layout, and each new holder is created from the model's
 * runtime class. Epoxy's bind and unbind calls take the holder's binding, cast it to T and run the
 * subclass's T.bind and T.unbind on it. The View and ImageView helpers find the hosting
 * BaseActivity and pass the work to its click handling or its imageLoader.
 */
package epoxy.image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import app.callback2.BaseActivity
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick
import app.core.extension.onClickWithHost
import app.image.PostDataSource
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * The cast of holder.dataBinding to T is unchecked because T is erased to ViewBinding at runtime,
 * so a binding of the wrong subtype fails only when bind or unbind uses a member of T.
 */
@Suppress("UNCHECKED_CAST")
abstract class BindingImageModel<T : ViewBinding>(private val layoutId: Int) :
    EpoxyModelWithHolder<EpoxyDataBindingHolder>() {
    public override fun getDefaultLayout(): Int {
        return layoutId
    }
    /**
     * The holder gets the model's concrete class, not the parent view, so it has to be able to
     * build the binding from that class alone.
     */
    public override fun createNewHolder(parent: ViewParent): EpoxyDataBindingHolder {
        return EpoxyDataBindingHolder(javaClass)
    }
    /**
     * Subclasses fill the views here, with the binding as the receiver.
     */
    abstract fun T.bind()

    /**
     * Optional hook; by default nothing is cleared when the view is recycled.
     */
    open fun T.unbind() {}
    override fun bind(holder: EpoxyDataBindingHolder) {
        val binding = holder.dataBinding as T
        binding.bind()
    }

    override fun unbind(holder: EpoxyDataBindingHolder) {
        val binding = holder.dataBinding as T
        binding.unbind()
    }

    /**
     * Shadows the imported onClick extension so models can drop the activity argument, with a 500
     * ms throttle by default.
     */
    fun View.onClick(
        throttleMillis: Long = 500L,
        streamType: ThrottleMode = ThrottleMode.ThrottleFirst,
        checkRequireAuth: Boolean = true,
        action: () -> Unit
    ) {
        // findBaseActivity()!! throws if the view is not attached to a BaseActivity, so call this
        // only on views inside such an activity.
        this.onClick(
            findBaseActivity()!!,
            throttleMillis,
            streamType,
            checkRequireAuth,
            action
        )
    }
    fun View.onLongClick(
        action: () -> Unit
    ) {
        // Despite the name, this forwards to onClickWithHost with the found activity.
        this.onClickWithHost(
            findBaseActivity()!!,
            action
        )
    }


    /**
     * Every loader call below is skipped silently when the view's context is not a BaseActivity or
     * its imageLoader is null.
     */
    fun ImageView.load(
        uri: Uri?,
        @DrawableRes placeholderId: Int = 0,
        source: PostDataSource? = null,
        @ColorRes backgroundId: Int = 0,
        crossFade: Boolean = true,
        @DrawableRes placeHolderId: Int? = null,
        placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null,
        error: Drawable? = null,
    ) {
        val a = context as? BaseActivity<*>
        a?.imageLoader?.loadCircleUrlStatic(
            uri.toString(), this,
            placeholderId, source, backgroundId, crossFade, placeHolderId, placeholder, errorId, error, null
        )
    }

    fun ImageView.load(
        url: String?,
        @DrawableRes placeholderId: Int = 0,
        source: PostDataSource? = null,
        @ColorRes backgroundId: Int = 0,
        crossFade: Boolean = true,
        @DrawableRes placeHolderId: Int? = null,
        placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null,
        error: Drawable? = null,
    ) {
        val a = context as? BaseActivity<*>
        a?.imageLoader?.loadCircleUrlStatic(
            url, this,
            placeholderId, source, backgroundId, crossFade, placeHolderId, placeholder, errorId, error
        )
    }

    /**
     * Returns Unit when the load was issued and null when the context is not a BaseActivity or it
     * has no imageLoader.
     */
    fun ImageView.loadAvatar(url: String?): Unit? {
        val a = context as? BaseActivity<*>
        return a?.imageLoader?.loadCircleUrl(this, url)
    }
    /**
     * Sends the URL through loadWithPlaceholder rather than the loadCircle calls used by load.
     */
    fun ImageView.loadCircle(
        url: String?,
        @DrawableRes placeholderId: Int = 0,
        crossFade: Boolean = true,
        @DrawableRes placeHolderId: Int? = null,
        placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null,
        error: Drawable? = null,
        ) {
        val a = context as? BaseActivity<*>
        a?.imageLoader?.loadWithPlaceholder(
            url, this, placeholderId,crossFade, placeHolderId, placeholder, errorId, error, null)
    }

    /**
     * This overload takes a drawable resource id instead of a URL and forwards it to
     * loadCircleResource.
     */
    fun ImageView.load(
        @DrawableRes resId: Int,
        @ColorRes placeholderId: Int = 0,
        source: PostDataSource? = null,
        @ColorRes backgroundId: Int = 0,
        crossFade: Boolean = true,
        @DrawableRes placeHolderId1: Int? = null,
        placeholder1: Drawable? = null,
        @DrawableRes errorId1: Int? = null,
        error1: Drawable? = null,
        ) {
        val a = context as? BaseActivity<*>
        a?.imageLoader?.loadCircleResource(
            resId, this, placeholderId, source, backgroundId, crossFade, placeHolderId1, placeholder1, errorId1, error1)
    }
    fun ImageView.loadCircle(
        @DrawableRes resId: Int,
        @ColorRes placeholderId: Int = 0,
        crossFade: Boolean = true,
        @DrawableRes placeHolder: Int? = null,
        placeholder: Drawable? = null,
        @DrawableRes errorId: Int? = null,
        error: Drawable? = null
    ) {
        val a = context as? BaseActivity<*>
        a?.imageLoader?.loadWithPlaceholder(
            resId, this, placeholderId, crossFade, placeHolder, placeholder, errorId,error, null)
    }
}
