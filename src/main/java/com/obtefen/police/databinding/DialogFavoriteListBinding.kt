/*
 * Binds the favorite-list dialog layout to a ProgressBar and a RecyclerView. inflate creates the
 * tree from R.layout.dialog_favorite_list and passes it to bind. bind returns an instance once
 * both views are found by id, and throws naming the first one that is missing.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

class DialogFavoriteListBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val progressBar: ProgressBar,
  @JvmField val rvPlaylist: RecyclerView
) : ViewBinding {
  /**
   * Exposes the root as a LinearLayout rather than a plain View.
   */
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogFavoriteListBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogFavoriteListBinding {
      val root = inflater.inflate(R.layout.dialog_favorite_list, parent, false)
      if (attachToParent) {
        // With attachToParent true, parent must be non-null, or the !! throws
        // NullPointerException.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogFavoriteListBinding {
      // Stops at the first missing view and reports its resource name.
      var id = R.id.progressBar
      // A view under this id that is not a ProgressBar throws ClassCastException here rather than
      // returning null.
      val progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar) as ProgressBar?
      if (progressBar != null) {
        id = R.id.rvPlaylist
        // Reached only when progressBar exists, so the id now tracks rvPlaylist.
        val rvPlaylist = ViewBindings.findChildViewById(rootView, R.id.rvPlaylist) as RecyclerView?
        if (rvPlaylist != null) {
          // Requires the layout root to be a LinearLayout for this cast to succeed.
          return DialogFavoriteListBinding(rootView as LinearLayout, progressBar, rvPlaylist)
        }
      }
      // If rvPlaylist is missing, id equals R.id.rvPlaylist, and getResourceName gives its full
      // package:type/entry name.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
