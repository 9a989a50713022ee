/*
 * Binds the chat room layout, rooted in a LinearLayout, to typed fields named for its message
 * list, comment bar, sticker and image controls, reply area and header. inflate builds the tree
 * and passes it to bind. bind looks up all twenty-four children by id in a fixed order and stops
 * at the first one that is missing or of another type. Once built, the binding only holds the
 * views it found and does no further lookups.
 */
package com.obtefen.desla.databinding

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
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.obtefen.desla.mvvm.view.chat.DatingChatStickerView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * The constructor is private, so instances come only from inflate or bind, and every field is
 * non-null once an instance exists.
 */
class ActivityDatingChatroomBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val babCommentSection: BottomAppBar,
    val chatStickerView: DatingChatStickerView,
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
     * Returns the LinearLayout passed to bind, which is the same view that inflate produced.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Passes a null parent and no attach, so the root gets no layout params from a parent.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityDatingChatroomBinding = inflate(inflater, null, false)
        @JvmStatic fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityDatingChatroomBinding {
            // attachToRoot is false here even when attachToParent is true, so inflate returns the
            // layout root rather than the parent. The root is added by hand on the next line,
            // where a null parent with attachToParent set throws NullPointerException.
            val root = inflater.inflate(R.layout.activity_dating_chatroom, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Searches only the descendants of view through ViewBindings.findChildViewById. If view is
         * not a ViewGroup, every id yields null and the first lookup throws.
         */
        fun bind(view: View): ActivityDatingChatroomBinding {
            // Each lookup follows one pattern. A null result throws NullPointerException naming
            // the missing id from resources, and a view of another class under the id fails the
            // nullable cast with ClassCastException.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.appBarLayout
                ))

            val babCommentSection = ViewBindings.findChildViewById(view, R.id.babCommentSection) as BottomAppBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.babCommentSection
                ))

            // The sticker panel is the app's own DatingChatStickerView, so the layout must declare
            // that exact class, or a subclass, under this id.
            val chatStickerView = ViewBindings.findChildViewById(view, R.id.chatStickerView) as DatingChatStickerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.chatStickerView
                ))

            val clComment = ViewBindings.findChildViewById(view, R.id.clComment) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.clComment
                ))

            // etComment must be an EditText, so a plain TextView under this id fails the cast.
            val etComment = ViewBindings.findChildViewById(view, R.id.etComment) as EditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.etComment
                ))

            val ivBack = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivBack
                ))

            val ivCancelReplyMessage = ViewBindings.findChildViewById(view, R.id.ivCancelReplyMessage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivCancelReplyMessage
                ))

            val ivOptions = ViewBindings.findChildViewById(view, R.id.ivOptions) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivOptions
                ))

            val ivQuestion = ViewBindings.findChildViewById(view, R.id.ivQuestion) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivQuestion
                ))

            val ivSend = ViewBindings.findChildViewById(view, R.id.ivSend) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivSend
                ))

            // Both sticker images are required, so removing either one from the layout makes
            // binding the whole screen fail.
            val ivSticker1 = ViewBindings.findChildViewById(view, R.id.ivSticker1) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivSticker1
                ))

            val ivSticker2 = ViewBindings.findChildViewById(view, R.id.ivSticker2) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivSticker2
                ))

            val ivUploadImage = ViewBindings.findChildViewById(view, R.id.ivUploadImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivUploadImage
                ))

            val ivUserAvatar = ViewBindings.findChildViewById(view, R.id.ivUserAvatar) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivUserAvatar
                ))

            val llCommentSection = ViewBindings.findChildViewById(view, R.id.llCommentSection) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llCommentSection
                ))

            val llImageAndSticker = ViewBindings.findChildViewById(view, R.id.llImageAndSticker) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llImageAndSticker
                ))

            val llImageUploaded = ViewBindings.findChildViewById(view, R.id.llImageUploaded) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llImageUploaded
                ))

            val llReplyMessage = ViewBindings.findChildViewById(view, R.id.llReplyMessage) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llReplyMessage
                ))

            // nsvSticker is cast to the AndroidX NestedScrollView, and a framework ScrollView
            // under this id would fail the cast.
            val nsvSticker = ViewBindings.findChildViewById(view, R.id.nsvSticker) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.nsvSticker
                ))

            // Two RecyclerViews are bound, rvChatMessages and rvImageUploaded, and each needs its
            // own id in the layout.
            val rvChatMessages = ViewBindings.findChildViewById(view, R.id.rvChatMessages) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.rvChatMessages
                ))

            val rvImageUploaded = ViewBindings.findChildViewById(view, R.id.rvImageUploaded) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.rvImageUploaded
                ))

            // The reply text views are required like every other child, so a layout variant
            // without them cannot use this binding.
            val tvReplyMessageContent = ViewBindings.findChildViewById(view, R.id.tvReplyMessageContent) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvReplyMessageContent
                ))

            val tvReplyUserName = ViewBindings.findChildViewById(view, R.id.tvReplyUserName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvReplyUserName
                ))

            val tvUserName = ViewBindings.findChildViewById(view, R.id.tvUserName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvUserName
                ))

            // The root cast runs only after every child was found, so a layout with a different
            // root type fails with ClassCastException even though all lookups succeeded.
            return ActivityDatingChatroomBinding(
                view as LinearLayout,
                appBarLayout,
                babCommentSection,
                chatStickerView,
                clComment,
                etComment,
                ivBack,
                ivCancelReplyMessage,
                ivOptions,
                ivQuestion,
                ivSend,
                ivSticker1,
                ivSticker2,
                ivUploadImage,
                ivUserAvatar,
                llCommentSection,
                llImageAndSticker,
                llImageUploaded,
                llReplyMessage,
                nsvSticker,
                rvChatMessages,
                rvImageUploaded,
                tvReplyMessageContent,
                tvReplyUserName,
                tvUserName
            )
        }
    }
}
