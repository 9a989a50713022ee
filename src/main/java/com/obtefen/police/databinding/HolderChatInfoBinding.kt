/*
 * Binds the holder_chat_info layout: a LinearLayout root with an avatar frame and avatar images,
 * muted and official-badge icons, and badge, content, time and user-name texts. inflate builds the
 * view, using the parent only for layout params, optionally adds it, then delegates to bind. bind
 * looks up nine children in a fixed order and throws NullPointerException with the resource name
 * at the first one that is absent. Only then does it build the binding, whose llRoot and rootView
 * are the same root object.
 */
package com.obtefen.police.databinding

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

class HolderChatInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val flUserAvatar: FrameLayout,
    @JvmField val ivMuted: ImageView,
    @JvmField val ivOfficialBadge: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val ivUserAvatarBackground: ImageView,
    @JvmField val llRoot: LinearLayout,
    @JvmField val tvBadge: TextView,
    @JvmField val tvContent: TextView,
    @JvmField val tvUpdateTime: TextView,
    @JvmField val tvUserName: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderChatInfoBinding = inflate(inflater, null, false)

        /**
         * With attachToParent true, parent must be non-null or the !! throws; with false, parent
         * may be null and the returned view stays detached.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderChatInfoBinding {
            val view = inflater.inflate(R.layout.holder_chat_info, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        /**
         * bind works on any view that is a LinearLayout containing all nine IDs among its
         * descendants. It does not inflate anything, so views from inflate and from other sources
         * go through the same checks.
         */
        @JvmStatic
        fun bind(view: View): HolderChatInfoBinding {
            // The local named id holds the flUserAvatar FrameLayout; each run block only throws,
            // so after each check the value is non-null.
            val id = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flUserAvatar)
            if (id == null) {
                return run {
                    val missingId = R.id.flUserAvatar
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivMuted = ViewBindings.findChildViewById<ImageView>(view, R.id.ivMuted)
            if (ivMuted == null) {
                return run {
                    val missingId = R.id.ivMuted
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivOfficialBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.ivOfficialBadge)
            if (ivOfficialBadge == null) {
                return run {
                    val missingId = R.id.ivOfficialBadge
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUserAvatar)
            if (ivUserAvatar == null) {
                return run {
                    val missingId = R.id.ivUserAvatar
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivUserAvatarBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUserAvatarBackground)
            if (ivUserAvatarBackground == null) {
                return run {
                    val missingId = R.id.ivUserAvatarBackground
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // The root cast comes after five lookups, so a wrong root type surfaces as
            // ClassCastException only when flUserAvatar through ivUserAvatarBackground all exist.
            // findChildViewById never matches the root, which is why llRoot is taken by cast
            // rather than looked up.
            val llRoot = view as LinearLayout

            // Lookups resume after the cast; a missing tvBadge reports the full resource name that
            // getResourceName returns for R.id.tvBadge.
            val tvBadge = ViewBindings.findChildViewById<TextView>(view, R.id.tvBadge)
            if (tvBadge == null) {
                return run {
                    val missingId = R.id.tvBadge
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
            if (tvContent == null) {
                return run {
                    val missingId = R.id.tvContent
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvUpdateTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvUpdateTime)
            if (tvUpdateTime == null) {
                return run {
                    val missingId = R.id.tvUpdateTime
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvUserName = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserName)
            if (tvUserName == null) {
                return run {
                    val missingId = R.id.tvUserName
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // llRoot is passed twice, filling rootView and the llRoot field; the other arguments
            // follow constructor order, with id in the flUserAvatar slot.
            return HolderChatInfoBinding(
                llRoot,
                id,
                ivMuted,
                ivOfficialBadge,
                ivUserAvatar,
                ivUserAvatarBackground,
                llRoot,
                tvBadge,
                tvContent,
                tvUpdateTime,
                tvUserName
            )
        }
    }
}
