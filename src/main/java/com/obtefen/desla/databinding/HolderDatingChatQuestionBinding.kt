/*
 * Binds the holder_dating_chat_question layout to twelve typed child views under a LinearLayout
 * root. These are four avatar images, three nested LinearLayouts and five text views. Both inflate
 * overloads build the tree and route it to bind. bind resolves each child by id in declaration
 * order, aborts with a NullPointerException naming the first id it cannot find, and casts the root
 * only after every lookup has passed. Callers get fields that are all non-null and all belong to
 * one view tree.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * The constructor is private, so a partially bound instance cannot be created. Every field is
 * guaranteed present once bind returns.
 */
class HolderDatingChatQuestionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivFirstMyAvatar: ImageView,
    @JvmField val ivFirstUserAvatar: ImageView,
    @JvmField val ivSecondMyAvatar: ImageView,
    @JvmField val ivSecondUserAvatar: ImageView,
    @JvmField val llFirstChoice: LinearLayout,
    @JvmField val llSecondChoice: LinearLayout,
    @JvmField val llSecondChoiceUsers: LinearLayout,
    @JvmField val tvFirstChoice: TextView,
    @JvmField val tvMessageDate: TextView,
    @JvmField val tvQuestionContent: TextView,
    @JvmField val tvQuestionResult: TextView,
    @JvmField val tvSecondChoice: TextView
) : ViewBinding {
    /**
     * Always the view originally handed to bind, typed as LinearLayout.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingChatQuestionBinding {
            // Delegates with a null parent and false, so the result is a detached view without
            // parent layout params.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderDatingChatQuestionBinding {
            // The inflater's own attach option stays false so the method always returns the
            // inflated item root. Passing the parent still lets the root pick up layout params
            // suited to it.
            val root = inflater.inflate(R.layout.holder_dating_chat_question, parent, false)
            if (attachToParent) {
                // parent is asserted non-null only on this path. The detached path accepts null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * bind works on any view with these twelve ids and a LinearLayout root. It is usually the
         * result of inflating holder_dating_chat_question, but it can also be a recycled instance.
         */
        @JvmStatic
        fun bind(rootView: View): HolderDatingChatQuestionBinding {
            // Each required child must be present; the first missing one is reported by resource name.
            val ivFirstMyAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivFirstMyAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivFirstMyAvatar))
                )
            // Each lookup is typed, so its id must map to a view of the stated class or a
            // subclass.
            val ivFirstUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivFirstUserAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivFirstUserAvatar))
                )
            val ivSecondMyAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivSecondMyAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivSecondMyAvatar))
                )
            val ivSecondUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivSecondUserAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivSecondUserAvatar))
                )
            // These three LinearLayout lookups are typed the same way, so wrong widget classes
            // under these ids are not caught by the compiler here.
            val llFirstChoice = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llFirstChoice)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.llFirstChoice))
                )
            val llSecondChoice = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llSecondChoice)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.llSecondChoice))
                )
            val llSecondChoiceUsers = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llSecondChoiceUsers)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.llSecondChoiceUsers))
                )
            // The five text views are resolved last. A missing avatar or choice container is
            // therefore reported before any missing text view.
            val tvFirstChoice = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvFirstChoice)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvFirstChoice))
                )
            val tvMessageDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvMessageDate)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvMessageDate))
                )
            val tvQuestionContent = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvQuestionContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvQuestionContent))
                )
            val tvQuestionResult = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvQuestionResult)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvQuestionResult))
                )
            val tvSecondChoice = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvSecondChoice)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvSecondChoice))
                )
            // There are twelve children plus the root, passed in the constructor's parameter
            // order. Neighbouring parameters share types, such as four ImageViews or five
            // TextViews, so a reordering would compile but bind the wrong views.
            return HolderDatingChatQuestionBinding(
                rootView as LinearLayout, ivFirstMyAvatar, ivFirstUserAvatar,
                ivSecondMyAvatar, ivSecondUserAvatar, llFirstChoice, llSecondChoice, llSecondChoiceUsers,
                tvFirstChoice, tvMessageDate, tvQuestionContent, tvQuestionResult, tvSecondChoice
            )
        }
    }
}
