/*
 * Binds the holder_dating_chat_info layout to ten typed views, one of which is the root itself
 * exposed as llRoot. inflate produces the view tree and forwards it to bind. bind resolves nine
 * children by id and raises a NullPointerException that names the first absent id. The root is
 * cast to LinearLayout partway through the lookups and passed twice to the constructor, so
 * rootView and llRoot always refer to the same object.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * rootView and llRoot hold the same instance. Changing one, for example its padding or background,
 * is visible through both.
 */
class HolderDatingChatInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val flUserAvatar: FrameLayout,
    @JvmField val ivOnlineBadge: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val ivVipBadge: ImageView,
    @JvmField val ivVipUserFrame: ImageView,
    @JvmField val llRoot: LinearLayout,
    @JvmField val tvContent: TextView,
    @JvmField val tvUpdateTime: TextView,
    @JvmField val tvUserName: TextView,
    @JvmField val vBadge: View
) : ViewBinding {
    /**
     * Returns the same LinearLayout that llRoot holds.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingChatInfoBinding {
            // With a null parent, the inflated root has no parent-derived layout params until it
            // is added somewhere.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderDatingChatInfoBinding {
            // attachToRoot is kept false so the inflater returns the item view rather than the
            // parent, which bind then searches and casts.
            val root = inflater.inflate(R.layout.holder_dating_chat_info, parent, false)
            if (attachToParent) {
                // The non-null assertion means attachToParent true with a null parent throws a
                // NullPointerException.
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * Lookups run in the order below. If several ids are missing, only the first one in this
         * order appears in the exception message.
         */
        @JvmStatic
        fun bind(rootView: View): HolderDatingChatInfoBinding {
            // Each required child must be present; the first missing one is reported by resource name.
            val flUserAvatar = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.flUserAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.flUserAvatar))
                )
            val ivOnlineBadge = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivOnlineBadge)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivOnlineBadge))
                )
            val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivUserAvatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivUserAvatar))
                )
            val ivVipBadge = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivVipBadge)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivVipBadge))
                )
            val ivVipUserFrame = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivVipUserFrame)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivVipUserFrame))
                )
            // The root id belongs to rootView itself, so it is obtained by casting. A
            // non-LinearLayout root fails here with a ClassCastException, but only after the five
            // lookups above have succeeded.
            val llRoot = rootView as LinearLayout
            val tvContent = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvContent))
                )
            val tvUpdateTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvUpdateTime)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvUpdateTime))
                )
            val tvUserName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvUserName)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvUserName))
                )
            // A plain View type means no specific widget class is required for vBadge.
            val vBadge = ViewBindings.findChildViewById<View>(rootView, R.id.vBadge)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.vBadge))
                )
            // llRoot is passed both as the private root and as the public llRoot field.
            return HolderDatingChatInfoBinding(
                llRoot, flUserAvatar, ivOnlineBadge, ivUserAvatar, ivVipBadge,
                ivVipUserFrame, llRoot, tvContent, tvUpdateTime, tvUserName, vBadge
            )
        }
    }
}
