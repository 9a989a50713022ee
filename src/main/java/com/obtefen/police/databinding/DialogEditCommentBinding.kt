/*
 * Binds the edit-comment dialog layout to four LinearLayout fields. inflate creates the tree from
 * R.layout.dialog_edit_comment and then calls bind, which resolves each child by id in a fixed
 * order. bind either returns a fully populated instance or throws, naming the first id it could
 * not find.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

class DialogEditCommentBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val llCancel: LinearLayout,
  @JvmField val llDeleteComment: LinearLayout,
  @JvmField val llReplyComment: LinearLayout,
  @JvmField val llReportComment: LinearLayout
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogEditCommentBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogEditCommentBinding {
      // Inflates against parent only for its layout params; whether the view is attached is
      // decided below.
      val root = inflater.inflate(R.layout.dialog_edit_comment, parent, false)
      if (attachToParent) {
        // Throws NullPointerException here when attachToParent is true but no parent was given.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogEditCommentBinding {
      // Stops at the first missing view and reports its resource name.
      var id = R.id.llCancel
      // findChildViewById returns null when no view has this id, which sends control to the throw
      // at the end. A view that exists but is not a LinearLayout fails at the cast instead.
      val llCancel = ViewBindings.findChildViewById(rootView, R.id.llCancel) as LinearLayout?
      if (llCancel != null) {
        id = R.id.llDeleteComment
        val llDeleteComment = ViewBindings.findChildViewById(rootView, R.id.llDeleteComment) as LinearLayout?
        if (llDeleteComment != null) {
          id = R.id.llReplyComment
          val llReplyComment = ViewBindings.findChildViewById(rootView, R.id.llReplyComment) as LinearLayout?
          if (llReplyComment != null) {
            id = R.id.llReportComment
            val llReportComment = ViewBindings.findChildViewById(rootView, R.id.llReportComment) as LinearLayout?
            if (llReportComment != null) {
              // The root must itself be a LinearLayout, or this cast throws ClassCastException.
              return DialogEditCommentBinding(rootView as LinearLayout, llCancel, llDeleteComment,
                  llReplyComment, llReportComment)
            }
          }
        }
      }
      // If the first three lookups succeed and llReportComment is missing, id still holds
      // R.id.llReportComment, so the message names that view.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
