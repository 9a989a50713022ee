/*
 * Gives typed access to the message-actions dialog layout: a LinearLayout root holding five
 * LinearLayout rows for cancel, copy, delete, reply and unsend. inflate builds the tree, attaches
 * it to the parent only when asked, and passes it to bind. bind checks the rows in declared order
 * and throws on the first missing one, so callers receive either all five rows or an exception.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class DialogDatingChatMessageActionsBinding private constructor(
  private val rootView: LinearLayout,
  val llCancel: LinearLayout,
  val llCopyMessage: LinearLayout,
  val llDeleteMessage: LinearLayout,
  val llReplyMessage: LinearLayout,
  val llUnsendMessage: LinearLayout,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogDatingChatMessageActionsBinding {
      // The root returned here is the inflated layout itself, not the parent, because attachToRoot
      // is false.
      val root = inflater.inflate(R.layout.dialog_dating_chat_message_actions, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): DialogDatingChatMessageActionsBinding {
      // Id of the view currently looked up, reported if it is missing
      var id = R.id.llCancel
      run {
        // A view present under one of these ids but not a LinearLayout throws ClassCastException
        // rather than the missing-view exception.
        val llCancel = ViewBindings.findChildViewById(rootView, R.id.llCancel) as LinearLayout? ?: return@run
        id = R.id.llCopyMessage
        val llCopyMessage = ViewBindings.findChildViewById(rootView, R.id.llCopyMessage) as LinearLayout? ?: return@run
        id = R.id.llDeleteMessage
        val llDeleteMessage = ViewBindings.findChildViewById(rootView, R.id.llDeleteMessage) as LinearLayout? ?: return@run
        id = R.id.llReplyMessage
        val llReplyMessage = ViewBindings.findChildViewById(rootView, R.id.llReplyMessage) as LinearLayout? ?: return@run
        id = R.id.llUnsendMessage
        val llUnsendMessage = ViewBindings.findChildViewById(rootView, R.id.llUnsendMessage) as LinearLayout? ?: return@run
        return DialogDatingChatMessageActionsBinding((rootView as LinearLayout), llCancel,
          llCopyMessage, llDeleteMessage, llReplyMessage, llUnsendMessage)
      }
      // id here is the first id whose lookup gave null.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
