/*
 * Gives typed access to the holder_playlist_card_item layout: the ImageView ivLock and the
 * TextViews tvItemCount and tvPlaylistName inside a LinearLayout root, which is also exposed as
 * llRoot. inflate builds the tree and calls bind, which finds the three children by ID and throws
 * NullPointerException naming the first that is missing.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderPlaylistCardItemBinding private constructor(
  private val rootView: LinearLayout,
  val ivLock: ImageView,
  val llRoot: LinearLayout,
  val tvItemCount: TextView,
  val tvPlaylistName: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    /**
     * Inflating without a parent means the root gets no layout params from a container.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderPlaylistCardItemBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderPlaylistCardItemBinding {
      val root = inflater.inflate(R.layout.holder_playlist_card_item, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderPlaylistCardItemBinding {
      var id : Int

      id = R.id.ivLock
      val ivLock = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // llRoot is the root cast, not a lookup; a root of another type throws ClassCastException
      // even though ivLock was already found.
      val llRoot = rootView as LinearLayout

      id = R.id.tvItemCount
      val tvItemCount = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvPlaylistName
      val tvPlaylistName = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // rootView is already smart-cast to LinearLayout here by the cast above.
      return HolderPlaylistCardItemBinding(rootView, ivLock, llRoot, tvItemCount, tvPlaylistName)
    }
  }
}
