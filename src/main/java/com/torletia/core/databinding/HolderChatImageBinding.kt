/*
 * Binds the holder_chat_image layout, a LinearLayout holding an image and a delete icon, to two
 * ImageView fields. inflate delegates to bind, which looks up ivDelete before ivImage and throws
 * NullPointerException naming the first ID not found.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class HolderChatImageBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val ivDelete: ImageView,
  @JvmField public val ivImage: ImageView
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): HolderChatImageBinding = inflate(inflater, null,
        false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): HolderChatImageBinding {
      val view = inflater.inflate(R.layout.holder_chat_image, parent, false)
      if (attachToParent) {
        parent!!.addView(view)
      }
      return bind(view)
    }

    @JvmStatic
    public fun bind(rootView: View): HolderChatImageBinding {
      val missingId: Int
      // The cast admits ImageView subclasses. A view with this ID of another type throws
      // ClassCastException instead of the missing-view error.
      val ivDelete: ImageView? = ViewBindings.findChildViewById(rootView, R.id.ivDelete) as ImageView?
      if (ivDelete == null) {
        missingId = R.id.ivDelete
      } else {
        val ivImage: ImageView? = ViewBindings.findChildViewById(rootView, R.id.ivImage) as ImageView?
        if (ivImage == null) {
          missingId = R.id.ivImage
        } else {
          // The root cast happens only after both images are found, so a missing image is reported
          // before a wrong root type.
          return HolderChatImageBinding(rootView as LinearLayout, ivDelete, ivImage)
        }
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
