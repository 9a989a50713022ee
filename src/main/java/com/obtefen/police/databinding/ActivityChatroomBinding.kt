/*
 * Gives typed access to the chatroom layout: the app bar, the bottom comment area with its input,
 * reply preview, sticker and image-upload panels, and the message list. inflate builds the tree
 * from the layout resource and delegates to bind, which looks up twenty-five required children in
 * the order the constructor declares them. Any missing ID aborts with a NullPointerException
 * before construction, so a created binding holds every view.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.chat.ChatStickerView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ActivityChatroomBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val babCommentSection: BottomAppBar,
    val chatStickerView: ChatStickerView,
    val clComment: ConstraintLayout,
    val etComment: EditText,
    val ivBack: ImageView,
    val ivCancelReplyMessage: ImageView,
    val ivOptions: ImageView,
    val ivQuestion: ImageView,
    val ivSend: ImageView,
    val ivSticker1: ImageView,
    val ivSticker2: ImageView,
    val ivUploadImage: ImageView,
    val ivUserAvatar: ImageView,
    val llCommentSection: LinearLayout,
    val llEmpty: LinearLayout,
    val llImageAndSticker: LinearLayout,
    val llImageUploaded: LinearLayout,
    val llReplyMessage: LinearLayout,
    val nsvSticker: NestedScrollView,
    val rvChatMessages: RecyclerView,
    val rvImageUploaded: RecyclerView,
    val tvReplyMessageContent: TextView,
    val tvReplyUserName: TextView,
    val tvUserName: TextView
) : ViewBinding {
    /**
     * Returns the same LinearLayout that bind received and cast, so callers get the concrete type
     * without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic @JvmOverloads fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityChatroomBinding {
            // attachToRoot is always false here, so the inflater returns the layout root rather
            // than the parent, which bind depends on. The parent, if any, still shapes the root's
            // layout params.
            val root = inflater.inflate(R.layout.activity_chatroom, parent, false)
            // Attaching is done by hand after inflation; a true flag with a null parent fails at
            // the !! assertion with NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        fun bind(view: View): ActivityChatroomBinding {
            // All lookups use ViewBindings.findChildViewById, which searches below the root, so an
            // ID placed only on the root itself counts as missing.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appBarLayout)}")
            val babCommentSection = ViewBindings.findChildViewById(view, R.id.babCommentSection) as BottomAppBar?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.babCommentSection)}")
            // ChatStickerView is an app class, so this cast only passes if the layout declares
            // that exact class or a subclass under this ID.
            val chatStickerView = ViewBindings.findChildViewById(view, R.id.chatStickerView) as ChatStickerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.chatStickerView)}")
            val clComment = ViewBindings.findChildViewById(view, R.id.clComment) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.clComment)}")
            // The cast accepts any EditText subclass; a plain TextView carrying the etComment ID
            // would throw ClassCastException here.
            val etComment = ViewBindings.findChildViewById(view, R.id.etComment) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.etComment)}")
            val ivBack = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivBack)}")
            val ivCancelReplyMessage = ViewBindings.findChildViewById(view, R.id.ivCancelReplyMessage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivCancelReplyMessage)}")
            val ivOptions = ViewBindings.findChildViewById(view, R.id.ivOptions) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivOptions)}")
            val ivQuestion = ViewBindings.findChildViewById(view, R.id.ivQuestion) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivQuestion)}")
            val ivSend = ViewBindings.findChildViewById(view, R.id.ivSend) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivSend)}")
            // ivSticker1 and ivSticker2 are distinct IDs; if the layout gave both the same ID,
            // both fields would resolve to the first match found.
            val ivSticker1 = ViewBindings.findChildViewById(view, R.id.ivSticker1) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivSticker1)}")
            val ivSticker2 = ViewBindings.findChildViewById(view, R.id.ivSticker2) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivSticker2)}")
            val ivUploadImage = ViewBindings.findChildViewById(view, R.id.ivUploadImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivUploadImage)}")
            val ivUserAvatar = ViewBindings.findChildViewById(view, R.id.ivUserAvatar) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivUserAvatar)}")
            // The five LinearLayout lookups that follow differ only by ID. The message in each
            // throw names the exact one, for example the full resource name ending in
            // id/llReplyMessage.
            val llCommentSection = ViewBindings.findChildViewById(view, R.id.llCommentSection) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llCommentSection)}")
            val llEmpty = ViewBindings.findChildViewById(view, R.id.llEmpty) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llEmpty)}")
            val llImageAndSticker = ViewBindings.findChildViewById(view, R.id.llImageAndSticker) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llImageAndSticker)}")
            val llImageUploaded = ViewBindings.findChildViewById(view, R.id.llImageUploaded) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llImageUploaded)}")
            val llReplyMessage = ViewBindings.findChildViewById(view, R.id.llReplyMessage) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llReplyMessage)}")
            // The sticker scroll container must be an androidx NestedScrollView; a framework
            // ScrollView with this ID fails the cast.
            val nsvSticker = ViewBindings.findChildViewById(view, R.id.nsvSticker) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nsvSticker)}")
            // The chat message list and the uploaded-image list are separate RecyclerViews under
            // different IDs, so each field points at its own list.
            val rvChatMessages = ViewBindings.findChildViewById(view, R.id.rvChatMessages) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvChatMessages)}")
            val rvImageUploaded = ViewBindings.findChildViewById(view, R.id.rvImageUploaded) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvImageUploaded)}")
            val tvReplyMessageContent = ViewBindings.findChildViewById(view, R.id.tvReplyMessageContent) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvReplyMessageContent)}")
            val tvReplyUserName = ViewBindings.findChildViewById(view, R.id.tvReplyUserName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvReplyUserName)}")
            // This is the last check, so reaching the constructor below means all twenty-five
            // children were found.
            val tvUserName = ViewBindings.findChildViewById(view, R.id.tvUserName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvUserName)}")
            // Arguments are positional and many share a type: nine ImageViews after etComment,
            // five LinearLayouts, two RecyclerViews and three TextViews. Reordering any of them
            // still compiles yet binds fields to the wrong views, so this list must track the
            // constructor's parameter order.
            return ActivityChatroomBinding(
                view as LinearLayout, appBarLayout, babCommentSection, chatStickerView, clComment, etComment,
                ivBack, ivCancelReplyMessage, ivOptions, ivQuestion, ivSend, ivSticker1, ivSticker2,
                ivUploadImage, ivUserAvatar, llCommentSection, llEmpty, llImageAndSticker, llImageUploaded,
                llReplyMessage, nsvSticker, rvChatMessages, rvImageUploaded, tvReplyMessageContent,
                tvReplyUserName, tvUserName
            )
        }
    }
}
