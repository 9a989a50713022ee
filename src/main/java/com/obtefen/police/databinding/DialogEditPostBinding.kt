/*
 * Binds the edit-post dialog layout to three LinearLayout fields. inflate builds the tree from
 * R.layout.dialog_edit_post and defers to bind. bind checks each view in a fixed order and returns
 * an instance only when all of them are found.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

/**
 * Instances come only from bind, since the constructor is private.
 */
class DialogEditPostBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val llCancel: LinearLayout,
  @JvmField val llDeletePost: LinearLayout,
  @JvmField val llReportPost: LinearLayout
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogEditPostBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogEditPostBinding {
      val root = inflater.inflate(R.layout.dialog_edit_post, parent, false)
      if (attachToParent) {
        // Attaching happens here rather than inside the inflater, so bind sees the same root view
        // whether or not it was attached.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogEditPostBinding {
      // Stops at the first missing view and reports its resource name.
      var id = R.id.llCancel
      val llCancel = ViewBindings.findChildViewById(rootView, R.id.llCancel) as LinearLayout?
      if (llCancel != null) {
        id = R.id.llDeletePost
        val llDeletePost = ViewBindings.findChildViewById(rootView, R.id.llDeletePost) as LinearLayout?
        if (llDeletePost != null) {
          id = R.id.llReportPost
          // Reached only after llCancel and llDeletePost were both found.
          val llReportPost = ViewBindings.findChildViewById(rootView, R.id.llReportPost) as LinearLayout?
          if (llReportPost != null) {
            // The cast requires the layout's root to be a LinearLayout.
            return DialogEditPostBinding(rootView as LinearLayout, llCancel, llDeletePost, llReportPost)
          }
        }
      }
      // A missing llDeletePost leaves id at R.id.llDeletePost, so the message names that view and
      // not a later one.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
