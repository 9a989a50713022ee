/*
 * Gives typed access to the holder_login_banner layout, whose LinearLayout root holds the
 * ImageView ivImage. inflate builds the tree and passes it to bind, which requires ivImage and
 * casts the root.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderLoginBannerBinding private constructor(
  private val rootView: LinearLayout,
  val ivImage: ImageView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderLoginBannerBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderLoginBannerBinding {
      val root = inflater.inflate(R.layout.holder_login_banner, parent, false)
      if (attachToParent) {
        // Adding happens only here, after inflating with attachToParent false, so the inflater
        // never attaches the view itself.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderLoginBannerBinding {
      var id : Int

      id = R.id.ivImage
      val ivImage = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even though
      // ivImage was already found.
      return HolderLoginBannerBinding(rootView as LinearLayout, ivImage)
    }
  }
}
