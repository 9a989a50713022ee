/*
 * Binds the holder_dating_chat_header layout, giving typed access to a flex container, two avatar
 * images and two text views under a LinearLayout root. Callers either inflate through one of the
 * two inflate overloads or hand an existing view to bind. bind resolves the five children in
 * declaration order and stops at the first one that is absent, naming it by resource name. The
 * root is cast last, so bind expects a view inflated from this layout or one with the same ids and
 * root type.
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
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.police.R

/**
 * flSelfTags is typed as the flexbox library's FlexboxLayout, so the layout must declare that
 * exact class (or a subclass) under this id, or the typed lookup will not match.
 */
class HolderDatingChatHeaderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val flSelfTags: FlexboxLayout,
    @JvmField val ivMyAvatar: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val tvMatchingDate: TextView,
    @JvmField val tvSameHobbyTitle: TextView
) : ViewBinding {
    /**
     * getRoot narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingChatHeaderBinding {
            // This overload is for callers that have no parent, such as a view added later by
            // code.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderDatingChatHeaderBinding {
            // The parent is used only to derive layout params here. Attaching is done separately
            // below, so the returned root is always the inflated view itself.
            val root = inflater.inflate(R.layout.holder_dating_chat_header, parent, false)
            if (attachToParent) {
                // Only taken when attachToParent is true. In that case parent must not be null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * bind does not inflate anything. It can re-wrap a view that is already on screen, for
         * example one recycled by a list holder.
         */
        @JvmStatic
        fun bind(rootView: View): HolderDatingChatHeaderBinding {
            // Each required child must be present; the first missing one is reported by resource name.
            val flSelfTags = ViewBindings.findChildViewById<FlexboxLayout>(rootView, R.id.flSelfTags)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.flSelfTags))
                )
            val ivMyAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivMyAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivMyAvatar))
                )
            val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivUserAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivUserAvatar))
                )
            val tvMatchingDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvMatchingDate)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvMatchingDate))
                )
            val tvSameHobbyTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvSameHobbyTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvSameHobbyTitle))
                )
            // Arguments follow the constructor's parameter order. The two ImageView avatars are
            // adjacent, so swapping them would still compile but would bind the wrong images.
            return HolderDatingChatHeaderBinding(
                rootView as LinearLayout, flSelfTags, ivMyAvatar,
                ivUserAvatar, tvMatchingDate, tvSameHobbyTitle
            )
        }
    }
}
