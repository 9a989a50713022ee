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
import kotlin.jvm.internal.e0_2

/**
 * Binding for activity_dating_chatroom. Every field below is required, and the layout root must be
 * a LinearLayout.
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
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Shortcut with no parent and no attaching. The caller must add the returned root to a
         * container itself.
         */
        fun inflate(inflater: LayoutInflater): ActivityDatingChatroomBinding = inflate(inflater, null, false)
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityDatingChatroomBinding {
            // The parent is passed only so it can supply layout params. Attaching is always left
            // to the next line.
            val root = inflater.inflate(R.layout.activity_dating_chatroom, parent, false)
            // A null parent with attachToParent true throws here, before bind runs.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        fun bind(view: View): ActivityDatingChatroomBinding {
            // Every lookup below follows the same rule. A missing id throws NullPointerException
            // naming that id, so the first absent view stops the whole bind.
            val appBarLayout = e0_2.M(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.appBarLayout
                ))

            val babCommentSection = e0_2.M(view, R.id.babCommentSection) as BottomAppBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.babCommentSection
                ))

            // The cast needs this exact custom view class in the layout. Any other view type under
            // this id throws ClassCastException instead of the missing-view message.
            val chatStickerView = e0_2.M(view, R.id.chatStickerView) as DatingChatStickerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.chatStickerView
                ))

            val clComment = e0_2.M(view, R.id.clComment) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.clComment
                ))

            // Views with the same id under another type, such as a TextView, fail the cast here.
            val etComment = e0_2.M(view, R.id.etComment) as EditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.etComment
                ))

            val ivBack = e0_2.M(view, R.id.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivBack
                ))

            val ivCancelReplyMessage = e0_2.M(view, R.id.ivCancelReplyMessage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivCancelReplyMessage
                ))

            val ivOptions = e0_2.M(view, R.id.ivOptions) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivOptions
                ))

            val ivQuestion = e0_2.M(view, R.id.ivQuestion) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivQuestion
                ))

            val ivSend = e0_2.M(view, R.id.ivSend) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivSend
                ))

            val ivSticker1 = e0_2.M(view, R.id.ivSticker1) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivSticker1
                ))

            val ivSticker2 = e0_2.M(view, R.id.ivSticker2) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivSticker2
                ))

            val ivUploadImage = e0_2.M(view, R.id.ivUploadImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivUploadImage
                ))

            val ivUserAvatar = e0_2.M(view, R.id.ivUserAvatar) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivUserAvatar
                ))

            val llCommentSection = e0_2.M(view, R.id.llCommentSection) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llCommentSection
                ))

            val llImageAndSticker = e0_2.M(view, R.id.llImageAndSticker) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llImageAndSticker
                ))

            val llImageUploaded = e0_2.M(view, R.id.llImageUploaded) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llImageUploaded
                ))

            val llReplyMessage = e0_2.M(view, R.id.llReplyMessage) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llReplyMessage
                ))

            val nsvSticker = e0_2.M(view, R.id.nsvSticker) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.nsvSticker
                ))

            val rvChatMessages = e0_2.M(view, R.id.rvChatMessages) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.rvChatMessages
                ))

            val rvImageUploaded = e0_2.M(view, R.id.rvImageUploaded) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.rvImageUploaded
                ))

            val tvReplyMessageContent = e0_2.M(view, R.id.tvReplyMessageContent) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvReplyMessageContent
                ))

            val tvReplyUserName = e0_2.M(view, R.id.tvReplyUserName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvReplyUserName
                ))

            val tvUserName = e0_2.M(view, R.id.tvUserName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvUserName
                ))

            // The arguments are positional and must follow the constructor's parameter order.
            // Swapping two with the same type, such as ivSticker1 and ivSticker2, still compiles
            // but binds the wrong views.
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
