/*
 * Gives typed access to the holder_playlist_item layout: the CheckBox cbAddToPlaylist and the
 * ImageView ivPlaylistCover inside a LinearLayout root, which is also exposed as llRoot. inflate
 * creates the tree and calls bind, which requires both children and throws NullPointerException
 * naming the first one missing.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderPlaylistItemBinding private constructor(
  private val rootView: LinearLayout,
  val cbAddToPlaylist: CheckBox,
  val ivPlaylistCover: ImageView,
  val llRoot: LinearLayout
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderPlaylistItemBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderPlaylistItemBinding {
      val root = inflater.inflate(R.layout.holder_playlist_item, parent, false)
      if (attachToParent) {
        // Adding here rather than through the inflater keeps the view from being added twice,
        // which addView would reject with IllegalStateException.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderPlaylistItemBinding {
      var id : Int

      id = R.id.cbAddToPlaylist
      val cbAddToPlaylist = ViewBindings.findChildViewById<CheckBox>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivPlaylistCover
      val ivPlaylistCover = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // The root doubles as llRoot; the cast comes after both lookups, so a wrong root type
      // surfaces only once both children have been found.
      val llRoot = rootView as LinearLayout

      return HolderPlaylistItemBinding(rootView, cbAddToPlaylist, ivPlaylistCover, llRoot)
    }
  }
}
