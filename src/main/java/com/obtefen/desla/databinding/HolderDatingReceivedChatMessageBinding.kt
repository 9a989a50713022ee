/*
 * Gives typed access to the children of the received chat message layout. The companion inflates
 * that layout, optionally adds it to a parent, and always hands the root to bind. Callers can also
 * pass a root they inflated elsewhere straight to bind. bind looks up each required child by id
 * and either builds the binding from all of them or throws, naming the first id it could not find,
 * so no binding ever holds a missing view.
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
 * The constructor is private and only bind calls it, so every field refers to a child that was
 * found under rootView.
 */
class HolderDatingReceivedChatMessageBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val cvImageArea: CardView,
  @JvmField val cvReplyMessage: CardView,
  @JvmField val cvTextArea: CardView,
  @JvmField val flMessage: FrameLayout,
  @JvmField val ivCatPaw: ImageView,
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
   * Returns the stored root with its LinearLayout type, so callers need no cast to use it.
   */
  override fun getRoot(): LinearLayout = rootView

  companion object {
    /**
     * Inflates without a parent, so the root is neither attached nor given layout params from a
     * container.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderDatingReceivedChatMessageBinding =
      inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderDatingReceivedChatMessageBinding {
      // attachToRoot is false, so the inflater only uses parent for layout params. Attaching, if
      // asked for, happens separately, so both paths end in the same bind call.
      val root = inflater.inflate(R.layout.holder_dating_received_chat_message, parent, false)
      if (attachToParent) {
        // A null parent with attachToParent true fails here with a NullPointerException from !!
        // before any binding is made.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderDatingReceivedChatMessageBinding {
      // Children are looked up in order; the first missing one is reported by its resource name.
      var id = R.id.cvImageArea
      // The do-while(false) runs once and exists only as a target for break@missingId: a failed
      // lookup skips the return and leaves the loop.
      missingId@ do {
        val cvImageArea = ViewBindings.findChildViewById<CardView>(rootView, id) ?: break@missingId
        // id is advanced before each lookup, so after a break it still holds the id that failed;
        // e.g. if tvMessageDate is absent, the loop exits with id equal to R.id.tvMessageDate.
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
        id = R.id.ivUserAvatar
        val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break@missingId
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
        id = R.id.tvReplyMessageContent
        val tvReplyMessageContent = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvReplyMessageUserInfo
        val tvReplyMessageUserInfo = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvUnsendMessage
        val tvUnsendMessage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        // The cast comes only after every lookup has succeeded, so a root that is not a
        // LinearLayout fails with ClassCastException rather than with the missing-view message.
        return HolderDatingReceivedChatMessageBinding(
          rootView as LinearLayout,
          cvImageArea,
          cvReplyMessage,
          cvTextArea,
          flMessage,
          ivCatPaw,
          ivImages,
          ivUserAvatar,
          llImageCount,
          llMessage,
          llReplyMessageUserInfo,
          llUnsendMessage,
          tvImageCount,
          tvMessageContent,
          tvMessageDate,
          tvMessageTime,
          tvReplyMessageContent,
          tvReplyMessageUserInfo,
          tvUnsendMessage,
        )
      } while (false)
      // Reached only through a break; getResourceName turns the failed id into its full resource
      // name for the exception message.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
