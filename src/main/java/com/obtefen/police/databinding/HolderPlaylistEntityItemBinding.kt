/*
 * Gives typed access to the holder_playlist_entity_item layout: a FlexboxLayout, three ImageViews
 * and three TextViews under a LinearLayout root that is also exposed as llRoot. inflate builds the
 * tree, adds it to parent only on request, and passes it to bind. bind looks up the seven children
 * by ID in the order written, so when several are absent the NullPointerException names the first.
 * It then casts the root once.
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
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.police.R

class HolderPlaylistEntityItemBinding private constructor(
  private val rootView: LinearLayout,
  val flTags: FlexboxLayout,
  val ivOptions: ImageView,
  val ivThumbnail: ImageView,
  val ivUserAvatar: ImageView,
  val llRoot: LinearLayout,
  val tvAuthorNameAndTime: TextView,
  val tvCategory: TextView,
  val tvTitle: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderPlaylistEntityItemBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderPlaylistEntityItemBinding {
      // attachToParent is passed as false so the inflater only borrows parent for layout params;
      // the addView below does any attaching.
      val root = inflater.inflate(R.layout.holder_playlist_entity_item, parent, false)
      if (attachToParent) {
        // parent!! throws NullPointerException when attachToParent is true and parent is null.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderPlaylistEntityItemBinding {
      // id is set before each lookup, so the message built in that branch names the missing view
      // via getResourceName.
      var id : Int

      id = R.id.flTags
      val flTags = ViewBindings.findChildViewById<FlexboxLayout>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivOptions
      val ivOptions = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivThumbnail
      val ivThumbnail = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivUserAvatar
      val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // Between the ImageView and TextView lookups, the root is cast rather than searched; this
      // also smart-casts rootView for the constructor call.
      val llRoot = rootView as LinearLayout

      id = R.id.tvAuthorNameAndTime
      val tvAuthorNameAndTime = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvCategory
      val tvCategory = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvTitle
      val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // Argument order must match the constructor; the three TextViews share a type, so a swap
      // among them would still compile.
      return HolderPlaylistEntityItemBinding(rootView, flTags, ivOptions, ivThumbnail, ivUserAvatar,
          llRoot, tvAuthorNameAndTime, tvCategory, tvTitle)
    }
  }
}
