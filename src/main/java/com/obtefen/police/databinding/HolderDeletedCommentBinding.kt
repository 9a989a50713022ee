/*
 * Gives typed access to the views of the holder_deleted_comment layout: a LinearLayout root and
 * the TextView tvText. Both inflate overloads build the view tree and pass it to bind. bind finds
 * tvText by ID, throws NullPointerException naming the resource when it is absent, and casts the
 * root.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderDeletedCommentBinding private constructor(
  private val rootView: LinearLayout,
  val tvText: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    /**
     * With a null parent, the inflated root gets no layout params from a container.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderDeletedCommentBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderDeletedCommentBinding {
      // Passing false lets parent supply layout params, while any adding is left to the addView
      // below.
      val root = inflater.inflate(R.layout.holder_deleted_comment, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderDeletedCommentBinding {
      var id : Int

      id = R.id.tvText
      val tvText = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      return HolderDeletedCommentBinding(rootView as LinearLayout, tvText)
    }
  }
}
