/*
 * Binds the post-image holder: a FrameLayout root and three required ImageViews, looked up in a
 * fixed order. Both inflate overloads end in bind. bind returns as soon as all three views are
 * found; otherwise it throws, naming the first view that is missing.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * Wraps holder_post_image: one image of a post, with the play mark shown for videos and a delete button.
 */
class HolderPostImageBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val ivDelete: ImageView,
    @JvmField val ivImage: ImageView,
    @JvmField val ivPlayVideo: ImageView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderPostImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderPostImageBinding {
            val root = inflater.inflate(R.layout.holder_post_image, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderPostImageBinding {
            // id always holds the id of the lookup in progress, so after a failed lookup it still
            // names the view that was not found.
            var id: Int = R.id.ivDelete
            // return@missingId leaves only this labelled block and falls through to the throw
            // below. The plain return further down returns from bind itself, which works because
            // run is inline.
            run missingId@{
                val ivDelete: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivImage
                // Example: ivDelete is found and ivImage is not, so the block exits while id is
                // R.id.ivImage, and the message names ivImage.
                val ivImage: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivPlayVideo
                val ivPlayVideo: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                // The FrameLayout cast comes only after all three lookups, so a missing child is
                // reported before a wrong root type.
                return HolderPostImageBinding(rootView as FrameLayout, ivDelete, ivImage, ivPlayVideo)
            }
            // Reached only through return@missingId, with id naming the lookup that failed.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
    }
}
