/*
 * Holds direct references to the seventeen child views of a received-message row whose root is a
 * LinearLayout, so callers read fields instead of repeating id lookups. Every inflate path ends in
 * bind, and bind can also be called on a view that is already inflated. bind resolves every child
 * before it builds the object, so a finished instance never lacks a view. The private constructor
 * leaves bind as the only way to create one.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderReceivedChatMessageBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cvImageArea: CardView,
    @JvmField val cvReplyMessage: CardView,
    @JvmField val cvTextArea: CardView,
    @JvmField val flMessage: FrameLayout,
    @JvmField val ivImages: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llImageCount: LinearLayout,
    @JvmField val llMessage: LinearLayout,
    @JvmField val llReplyMessageUserInfo: LinearLayout,
    @JvmField val llUnsendMessage: LinearLayout,
    @JvmField val tvImageCount: TextView,
    @JvmField val tvMessageContent: TextView,
    @JvmField val tvMessageDate: TextView,
    @JvmField val tvMessageTime: TextView,
    @JvmField val tvReplyMessageContent: TextView,
    @JvmField val tvReplyMessageUserInfo: TextView,
    @JvmField val tvUnsendMessage: TextView
) : ViewBinding {
    /**
     * Returns the same LinearLayout that was handed to bind, typed narrowly so callers need no
     * cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Same as inflate(inflater, null, false): the row is created with no layout params from a
         * container and is not attached anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderReceivedChatMessageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderReceivedChatMessageBinding {
            // Passing parent with attachToRoot false lets the inflater build layout params from
            // parent without adding the view, so the attach below happens at most once.
            val root = inflater.inflate(R.layout.holder_received_chat_message, parent, false)
            // The root is attached before bind runs, so a missing child view throws after the root
            // is already inside parent. With attachToParent true, parent must be non-null or
            // parent!! throws NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Works on any view whose subtree holds these ids, for example a row being reused. It
         * inflates nothing itself.
         */
        @JvmStatic
        fun bind(rootView: View): HolderReceivedChatMessageBinding {
            // Lookups run in declaration order and the first missing id aborts with a
            // NullPointerException whose message carries the resource name from getResourceName.
            // For example, a layout lacking cvReplyMessage fails on the second lookup after
            // cvImageArea succeeded.
            val cvImageArea = ViewBindings.findChildViewById<CardView>(rootView, R.id.cvImageArea)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cvImageArea)}")
            val cvReplyMessage = ViewBindings.findChildViewById<CardView>(rootView, R.id.cvReplyMessage)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cvReplyMessage)}")
            val cvTextArea = ViewBindings.findChildViewById<CardView>(rootView, R.id.cvTextArea)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cvTextArea)}")
            val flMessage = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.flMessage)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.flMessage)}")
            val ivImages = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivImages)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivImages)}")
            // ivUserAvatar is a field this binding has and the sent-message binding lacks, while
            // tvReadMessage is the reverse, so the two classes cannot stand in for each other.
            val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivUserAvatar)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivUserAvatar)}")
            val llImageCount = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llImageCount)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.llImageCount)}")
            val llMessage = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llMessage)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.llMessage)}")
            val llReplyMessageUserInfo = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llReplyMessageUserInfo)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.llReplyMessageUserInfo)}")
            val llUnsendMessage = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llUnsendMessage)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.llUnsendMessage)}")
            val tvImageCount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvImageCount)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvImageCount)}")
            val tvMessageContent = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvMessageContent)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvMessageContent)}")
            val tvMessageDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvMessageDate)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvMessageDate)}")
            val tvMessageTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvMessageTime)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvMessageTime)}")
            val tvReplyMessageContent = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvReplyMessageContent)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvReplyMessageContent)}")
            val tvReplyMessageUserInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvReplyMessageUserInfo)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvReplyMessageUserInfo)}")
            // tvUnsendMessage is the last required lookup, and the object is built only after it
            // succeeds.
            val tvUnsendMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvUnsendMessage)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvUnsendMessage)}")
            // The cast to LinearLayout comes only after all seventeen lookups, so a wrong root
            // type raises ClassCastException only when every child id was found.
            return HolderReceivedChatMessageBinding(
                rootView = rootView as LinearLayout,
                cvImageArea = cvImageArea,
                cvReplyMessage = cvReplyMessage,
                cvTextArea = cvTextArea,
                flMessage = flMessage,
                ivImages = ivImages,
                ivUserAvatar = ivUserAvatar,
                llImageCount = llImageCount,
                llMessage = llMessage,
                llReplyMessageUserInfo = llReplyMessageUserInfo,
                llUnsendMessage = llUnsendMessage,
                tvImageCount = tvImageCount,
                tvMessageContent = tvMessageContent,
                tvMessageDate = tvMessageDate,
                tvMessageTime = tvMessageTime,
                tvReplyMessageContent = tvReplyMessageContent,
                tvReplyMessageUserInfo = tvReplyMessageUserInfo,
                tvUnsendMessage = tvUnsendMessage
            )
        }
    }
}
