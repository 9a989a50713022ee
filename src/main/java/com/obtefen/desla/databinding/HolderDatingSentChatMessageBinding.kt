/*
 * Gives typed access to the children of the sent chat message layout. It follows the same flow as
 * the received message binding: inflate creates the root, optionally attaches it, and passes it to
 * bind, which resolves each required child in turn. Compared with that binding it has no
 * ivUserAvatar and adds tvReadMessage and tvReadMessageProFeature. Each of these must exist in the
 * layout or bind throws.
 */
package com.obtefen.desla.databinding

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

/**
 * Only bind can build an instance through the private constructor, so each field is non-null and
 * belongs to rootView's view tree.
 */
class HolderDatingSentChatMessageBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val cvImageArea: CardView,
  @JvmField val cvReplyMessage: CardView,
  @JvmField val cvTextArea: CardView,
  @JvmField val flMessage: FrameLayout,
  @JvmField val ivCatPaw: ImageView,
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
  @JvmField val tvReadMessageProFeature: TextView,
  @JvmField val tvReplyMessageContent: TextView,
  @JvmField val tvReplyMessageUserInfo: TextView,
  @JvmField val tvUnsendMessage: TextView
) : ViewBinding {
  /**
   * Exposes the root as a LinearLayout, the type bind cast it to.
   */
  override fun getRoot(): LinearLayout = rootView

  companion object {
    /**
     * Shorthand for inflating with no parent and no attachment; the root then carries no layout
     * params from a container.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderDatingSentChatMessageBinding =
      inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderDatingSentChatMessageBinding {
      // The layout is always inflated unattached; parent only supplies layout params here, and
      // adding to it is a separate, explicit step.
      val root = inflater.inflate(R.layout.holder_dating_sent_chat_message, parent, false)
      if (attachToParent) {
        // parent must not be null when attachToParent is true, or !! throws before the binding
        // exists.
        parent!!.addView(root)
      }
      // Going through bind means an inflated layout missing any required child fails at once, not
      // on first use of a field.
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderDatingSentChatMessageBinding {
      // Children are looked up in order; the first missing one is reported by its resource name.
      var id = R.id.cvImageArea
      // A single-pass loop whose only role is to let any elvis break@missingId jump past the
      // return to the error path below.
      missingId@ do {
        val cvImageArea = ViewBindings.findChildViewById<CardView>(rootView, id) ?: break@missingId
        id = R.id.cvReplyMessage
        val cvReplyMessage = ViewBindings.findChildViewById<CardView>(rootView, id) ?: break@missingId
        id = R.id.cvTextArea
        val cvTextArea = ViewBindings.findChildViewById<CardView>(rootView, id) ?: break@missingId
        id = R.id.flMessage
        val flMessage = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break@missingId
        id = R.id.ivCatPaw
        val ivCatPaw = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break@missingId
        id = R.id.ivImages
        val ivImages = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break@missingId
        id = R.id.llImageCount
        val llImageCount = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@missingId
        id = R.id.llMessage
        val llMessage = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@missingId
        id = R.id.llReplyMessageUserInfo
        val llReplyMessageUserInfo = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@missingId
        id = R.id.llUnsendMessage
        val llUnsendMessage = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@missingId
        id = R.id.tvImageCount
        val tvImageCount = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvMessageContent
        val tvMessageContent = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvMessageDate
        val tvMessageDate = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvMessageTime
        val tvMessageTime = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        // The two read-related views are required like the rest: a layout without either one makes
        // bind throw with that id.
        id = R.id.tvReadMessage
        val tvReadMessage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvReadMessageProFeature
        val tvReadMessageProFeature = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvReplyMessageContent
        val tvReplyMessageContent = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvReplyMessageUserInfo
        val tvReplyMessageUserInfo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvUnsendMessage
        val tvUnsendMessage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        // Every lookup has succeeded by this point. Only now is rootView cast, so a wrong root
        // type shows up as ClassCastException, not as a missing view.
        return HolderDatingSentChatMessageBinding(
          rootView as LinearLayout,
          cvImageArea,
          cvReplyMessage,
          cvTextArea,
          flMessage,
          ivCatPaw,
          ivImages,
          llImageCount,
          llMessage,
          llReplyMessageUserInfo,
          llUnsendMessage,
          tvImageCount,
          tvMessageContent,
          tvMessageDate,
          tvMessageTime,
          tvReadMessage,
          tvReadMessageProFeature,
          tvReplyMessageContent,
          tvReplyMessageUserInfo,
          tvUnsendMessage,
        )
      } while (false)
      // id still holds the lookup that failed, since it is set before each search; e.g. a missing
      // tvReadMessageProFeature leaves id at R.id.tvReadMessageProFeature, and its resource name
      // goes into the exception message.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
