/*
 * Binds dialog_chat_message_actions, a LinearLayout of four action rows for cancel, delete, reply
 * and unsend. Each inflate path ends in bind, which resolves the rows by id in that order and
 * hands them with the root to the private constructor. The first absent row raises a
 * NullPointerException that names it. The root must be a LinearLayout, or the final cast fails.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

class DialogChatMessageActionsBinding private constructor(
    private val rootView: LinearLayout,
    val llCancel: LinearLayout,
    val llDeleteMessage: LinearLayout,
    val llReplyMessage: LinearLayout,
    val llUnsendMessage: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChatMessageActionsBinding {
            return inflate(inflater, null, false)
        }

        /**
         * inflate uses parent only for layout params during inflation, then attaches the view
         * itself when attachToParent is true. If parent is null in that case, it is dereferenced
         * and throws.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DialogChatMessageActionsBinding {
            val root: View = inflater.inflate(R.layout.dialog_chat_message_actions, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogChatMessageActionsBinding {
            // Example: a layout lacking llReplyMessage gets past llCancel and llDeleteMessage and
            // leaves the block with id equal to R.id.llReplyMessage. llUnsendMessage is never
            // looked up.
            var id: Int = R.id.llCancel
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val llCancel: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llDeleteMessage
                val llDeleteMessage: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llReplyMessage
                val llReplyMessage: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llUnsendMessage
                val llUnsendMessage: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return DialogChatMessageActionsBinding(
                    rootView as LinearLayout, llCancel, llDeleteMessage, llReplyMessage,
                    llUnsendMessage
                )
            }
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
