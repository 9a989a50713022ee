/*
 * Gives typed access to the holder_poll_option layout: the EditText etPollContent, the ImageView
 * ivDeleteOption and the TextView tvTextCount under a LinearLayout root. Both inflate overloads
 * build the tree and hand it to bind, which finds each child by ID and throws NullPointerException
 * naming the first one missing.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderPollOptionBinding private constructor(
  private val rootView: LinearLayout,
  val etPollContent: EditText,
  val ivDeleteOption: ImageView,
  val tvTextCount: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    /**
     * Delegates with no parent and no attaching, leaving the root without container layout params.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderPollOptionBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderPollOptionBinding {
      val root = inflater.inflate(R.layout.holder_poll_option, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderPollOptionBinding {
      // id is reassigned before each lookup; the message reads it only in that lookup's branch, so
      // it names the view that was missing.
      var id : Int

      id = R.id.etPollContent
      val etPollContent = ViewBindings.findChildViewById<EditText>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivDeleteOption
      val ivDeleteOption = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvTextCount
      val tvTextCount = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // The root is cast only here, after all three lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException.
      return HolderPollOptionBinding(rootView as LinearLayout, etPollContent, ivDeleteOption,
          tvTextCount)
    }
  }
}
