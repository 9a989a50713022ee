/*
 * Binds the super-like-list dialog layout to its single RecyclerView. inflate creates the tree
 * from R.layout.dialog_super_like_list and passes it to bind. bind returns an instance when
 * rvSuperLikes exists and throws otherwise.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

class DialogSuperLikeListBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val rvSuperLikes: RecyclerView
) : ViewBinding {
  /**
   * Returns the root as LinearLayout, matching the cast made in bind.
   */
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogSuperLikeListBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogSuperLikeListBinding {
      val root = inflater.inflate(R.layout.dialog_super_like_list, parent, false)
      if (attachToParent) {
        // A null parent combined with attachToParent true fails here through the !!.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogSuperLikeListBinding {
      // Only one view is needed, so no running id variable is kept; the missing id is always
      // R.id.rvSuperLikes.
      val rvSuperLikes = ViewBindings.findChildViewById(rootView, R.id.rvSuperLikes) as RecyclerView?
      if (rvSuperLikes == null) {
        // The message carries the resource's full package:type/entry name rather than the numeric
        // id.
        val missingId = rootView.resources.getResourceName(R.id.rvSuperLikes)
        throw NullPointerException("Missing required view with ID: $missingId")
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return DialogSuperLikeListBinding(rootView as LinearLayout, rvSuperLikes)
    }
  }
}
