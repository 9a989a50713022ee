/*
 * Gives typed access to the holder_list_item layout: the LinearLayout root, the ImageView ivCheck
 * and the TextView tvName. inflate creates the tree, adds it to parent only on request, and hands
 * it to bind. bind looks up each child by ID and stops at the first missing one with a
 * NullPointerException that names it.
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

class HolderListItemBinding private constructor(
  private val rootView: LinearLayout,
  val ivCheck: ImageView,
  val llRoot: LinearLayout,
  val tvName: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderListItemBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderListItemBinding {
      val root = inflater.inflate(R.layout.holder_list_item, parent, false)
      if (attachToParent) {
        // parent!! throws NullPointerException when attachToParent is true but parent is null.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderListItemBinding {
      var id : Int

      // id is set before each lookup so that the message built in that branch names the view that
      // was missing.
      id = R.id.ivCheck
      val ivCheck = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // llRoot is the root itself, taken by cast rather than lookup, so getRoot() and llRoot
      // return the same LinearLayout.
      val llRoot = rootView as LinearLayout

      id = R.id.tvName
      val tvName = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      return HolderListItemBinding(rootView, ivCheck, llRoot, tvName)
    }
  }
}
