/*
 * Wraps the matching user photo layout, a FrameLayout root holding one ImageView. With a single
 * required child, bind needs no loop: it looks up ivPhoto and throws straight away if it is
 * missing.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderMatchingUserDatingPhotoBinding private constructor(
  private val rootView: FrameLayout,
  @JvmField val ivPhoto: ImageView
) : ViewBinding {
  override fun getRoot(): FrameLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderMatchingUserDatingPhotoBinding =
      inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderMatchingUserDatingPhotoBinding {
      val root = inflater.inflate(R.layout.holder_matching_user_dating_photo, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderMatchingUserDatingPhotoBinding {
      // A missing ivPhoto throws a NullPointerException carrying R.id.ivPhoto's resource name, so
      // no binding is returned without it.
      val ivPhoto = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivPhoto)
          ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ivPhoto))
          )

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return HolderMatchingUserDatingPhotoBinding(rootView as FrameLayout, ivPhoto)
    }
  }
}
