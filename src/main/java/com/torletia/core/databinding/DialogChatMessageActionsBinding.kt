/*
 * Binds the dialog_chat_message_actions layout to five LinearLayout rows for cancel, copy, delete,
 * reply and unsend, each reachable as a field without further lookups. The companion's inflate
 * overloads build the view tree and pass it to bind, and bind is also the entry point for a view
 * inflated elsewhere. Every row must exist and be a LinearLayout; otherwise binding fails instead
 * of returning a partial object.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class DialogChatMessageActionsBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val llCancel: LinearLayout,
  @JvmField public val llCopyMessage: LinearLayout,
  @JvmField public val llDeleteMessage: LinearLayout,
  @JvmField public val llReplyMessage: LinearLayout,
  @JvmField public val llUnsendMessage: LinearLayout
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogChatMessageActionsBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogChatMessageActionsBinding {
      // The inflater never attaches, so the returned view is the layout root rather than the
      // parent, which is what bind expects.
      val view = inflater.inflate(R.layout.dialog_chat_message_actions, parent, false)
      if (attachToParent) {
        parent!!.addView(view)
      }
      return bind(view)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogChatMessageActionsBinding {
      // Rows are looked up in the order cancel, copy, delete, reply, unsend, and the first absent
      // one decides the error message.
      val missingId: Int
      val llCancel: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llCancel) as LinearLayout?
      if (llCancel == null) {
        missingId = R.id.llCancel
      } else {
        val llCopyMessage: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llCopyMessage) as LinearLayout?
        if (llCopyMessage == null) {
          missingId = R.id.llCopyMessage
        } else {
          val llDeleteMessage: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llDeleteMessage) as LinearLayout?
          if (llDeleteMessage == null) {
            missingId = R.id.llDeleteMessage
          } else {
            val llReplyMessage: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llReplyMessage) as LinearLayout?
            if (llReplyMessage == null) {
              missingId = R.id.llReplyMessage
            } else {
              val llUnsendMessage: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llUnsendMessage) as LinearLayout?
              if (llUnsendMessage == null) {
                missingId = R.id.llUnsendMessage
              } else {
                // The root cast is done last here, so a missing row is reported before a wrongly
                // typed root would throw ClassCastException.
                return DialogChatMessageActionsBinding(rootView as LinearLayout, llCancel,
                    llCopyMessage, llDeleteMessage, llReplyMessage, llUnsendMessage)
              }
            }
          }
        }
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
