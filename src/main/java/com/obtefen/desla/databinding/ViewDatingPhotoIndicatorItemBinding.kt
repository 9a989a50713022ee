/*
 * Binds the view_dating_photo_indicator_item layout, a CardView root with a LinearLayout child, to
 * typed fields. inflate builds the view detached, optionally adds it to the parent and passes it
 * to bind, which resolves the child by id.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class ViewDatingPhotoIndicatorItemBinding private constructor(
  private val rootView: CardView,
  @JvmField public val llBackground: LinearLayout,
) : ViewBinding {
  public override fun getRoot(): CardView = rootView

  public companion object {
    @JvmStatic
    public fun bind(view: View): ViewDatingPhotoIndicatorItemBinding {
      val id = R.id.llBackground
      // findChildViewById yields null when no child has this id, and the elvis then throws with
      // the resource name, so a layout lacking llBackground fails here rather than at first use.
      val llBackground: LinearLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: throw
          NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

      return ViewDatingPhotoIndicatorItemBinding((view as CardView), llBackground = llBackground)
    }

    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ViewDatingPhotoIndicatorItemBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ViewDatingPhotoIndicatorItemBinding {
      val root = inflater.inflate(R.layout.view_dating_photo_indicator_item, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }
  }
}
