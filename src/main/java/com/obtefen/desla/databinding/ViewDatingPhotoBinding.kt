/*
 * Binds the view_dating_photo layout, a ScrollView root holding a RecyclerView, to typed fields.
 * Both inflate overloads create the view without attaching it, add it to the parent only when
 * asked, then hand it to bind. bind looks up the child by id and throws a NullPointerException
 * naming the resource when it is absent.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class ViewDatingPhotoBinding private constructor(
  private val rootView: ScrollView,
  @JvmField public val rvPhotos: RecyclerView,
) : ViewBinding {
  public override fun getRoot(): ScrollView = rootView

  public companion object {
    @JvmStatic
    public fun bind(view: View): ViewDatingPhotoBinding {
      val id = R.id.rvPhotos
      // Looks up the child view with the given id below the root
      val rvPhotos: RecyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: throw
          NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

      return ViewDatingPhotoBinding((view as ScrollView), rvPhotos = rvPhotos)
    }

    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ViewDatingPhotoBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ViewDatingPhotoBinding {
      // Inflating with attachToParent false makes inflate return the layout root rather than the
      // parent, so bind receives the ScrollView; attaching is then done by hand.
      val root = inflater.inflate(R.layout.view_dating_photo, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }
  }
}
