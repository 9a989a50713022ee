/*
 * Gives typed access to the seventeen child views of a sent-message row whose root is a
 * LinearLayout. Both inflate overloads feed into bind, and bind can also take a view that was
 * inflated elsewhere. Each child is looked up by id and must exist, so a constructed instance
 * holds a full set of non-null widgets. The constructor is private, which makes bind the single
 * point where lookups are checked.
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

class HolderSentChatMessageBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cvImageArea: CardView,
    @JvmField val cvReplyMessage: CardView,
    @JvmField val cvTextArea: CardView,
    @JvmField val flMessage: FrameLayout,
    @JvmField val ivImages: ImageView,
    @JvmField val llImageCount: LinearLayout,
    @JvmField val llMessage: LinearLayout,
    @JvmField val llReplyMessageUserInfo: LinearLayout,
    @JvmField val llUnsendMessage: LinearLayout,
    @JvmField val tvImageCount: TextView,
    @JvmField val tvMessageContent: TextView,
    @JvmField val tvMessageDate: TextView,
    @JvmField val tvMessageTime: TextView,
    @JvmField val tvReadMessage: TextView,
    @JvmField val tvReplyMessageContent: TextView,
    @JvmField val tvReplyMessageUserInfo: TextView,
    @JvmField val tvUnsendMessage: TextView
) : ViewBinding {
    /**
     * Narrows the ViewBinding return type to LinearLayout, returning the exact object bind
     * received.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Equivalent to inflate(inflater, null, false), so the row comes back detached and without
         * layout params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderSentChatMessageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderSentChatMessageBinding {
            // attachToRoot is always false here, so the inflater uses parent only to create layout
            // params and never adds the view itself.
            val root = inflater.inflate(R.layout.holder_sent_chat_message, parent, false)
            // Because addView precedes bind, a layout missing a required child is already attached
            // when bind throws. A null parent combined with attachToParent true throws
            // NullPointerException at parent!!.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Accepts any view whose descendants carry these ids, which lets a caller bind a view it
         * did not inflate through this class.
         */
        @JvmStatic
        fun bind(rootView: View): HolderSentChatMessageBinding {
            // Each lookup either yields the typed view or stops bind with a NullPointerException
            // naming the id through getResourceName. Checks follow declaration order, so if both
            // flMessage and tvImageCount are missing, only flMessage is reported.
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
            // tvReadMessage appears only in this sent-message binding, while the received
            // binding's ivUserAvatar has no counterpart here. Each binding still resolves
            // seventeen children.
            val tvReadMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvReadMessage)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvReadMessage)}")
            val tvReplyMessageContent = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvReplyMessageContent)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvReplyMessageContent)}")
            val tvReplyMessageUserInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvReplyMessageUserInfo)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvReplyMessageUserInfo)}")
            // The final required lookup. Reaching the constructor below means all seventeen ids
            // resolved.
            val tvUnsendMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvUnsendMessage)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvUnsendMessage)}")
            // The LinearLayout cast runs after every lookup, so a root of another type surfaces as
            // ClassCastException only once all children were found.
            return HolderSentChatMessageBinding(
                rootView = rootView as LinearLayout,
                cvImageArea = cvImageArea,
                cvReplyMessage = cvReplyMessage,
                cvTextArea = cvTextArea,
                flMessage = flMessage,
                ivImages = ivImages,
                llImageCount = llImageCount,
                llMessage = llMessage,
                llReplyMessageUserInfo = llReplyMessageUserInfo,
                llUnsendMessage = llUnsendMessage,
                tvImageCount = tvImageCount,
                tvMessageContent = tvMessageContent,
                tvMessageDate = tvMessageDate,
                tvMessageTime = tvMessageTime,
                tvReadMessage = tvReadMessage,
                tvReplyMessageContent = tvReplyMessageContent,
                tvReplyMessageUserInfo = tvReplyMessageUserInfo,
                tvUnsendMessage = tvUnsendMessage
            )
        }
    }
}
