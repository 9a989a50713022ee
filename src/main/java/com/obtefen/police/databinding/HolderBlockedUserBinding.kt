/*
 * Binds the blocked user row layout. bind looks up, in a fixed order, a badge image, an avatar
 * image, an unblock container and two text views under a LinearLayout root. It builds the binding
 * only when all five are present and otherwise throws with the first missing id. The inflate
 * methods create R.layout.holder_blocked_user and pass it to bind.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * The constructor is private, so fields are set only from views that bind has already found. Every
 * field is therefore non-null.
 */
class HolderBlockedUserBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivOfficialBadge: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llUnblockUser: LinearLayout,
    @JvmField val tvUserDepartment: TextView,
    @JvmField val tvUserName: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): HolderBlockedUserBinding {
            // i is updated before each lookup so the error names the first gap. If ivOfficialBadge
            // and ivUserAvatar are found but llUnblockUser is not, the message names
            // llUnblockUser.
            var i: Int = R.id.ivOfficialBadge
            val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.ivOfficialBadge) as ImageView?
            if (imageView != null) {
                i = R.id.ivUserAvatar
                val imageView2: ImageView? = ViewBindings.findChildViewById(view, R.id.ivUserAvatar) as ImageView?
                if (imageView2 != null) {
                    i = R.id.llUnblockUser
                    val linearLayout: LinearLayout? =
                        ViewBindings.findChildViewById(view, R.id.llUnblockUser) as LinearLayout?
                    if (linearLayout != null) {
                        i = R.id.tvUserDepartment
                        val textView: TextView? =
                            ViewBindings.findChildViewById(view, R.id.tvUserDepartment) as TextView?
                        if (textView != null) {
                            i = R.id.tvUserName
                            val textView2: TextView? =
                                ViewBindings.findChildViewById(view, R.id.tvUserName) as TextView?
                            if (textView2 != null) {
                                // This point is reached only when all five lookups succeeded. The
                                // two ImageViews and the two TextViews must stay in constructor
                                // order, since swapping same-typed arguments would still compile.
                                return HolderBlockedUserBinding(
                                    view as LinearLayout, imageView, imageView2, linearLayout, textView, textView2
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(i)))
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): HolderBlockedUserBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * The view is always inflated unattached and added only when z is true. A null viewGroup
         * with z true throws at the !!, and a bind failure after addView leaves the view attached.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater, viewGroup: ViewGroup?, z: Boolean
        ): HolderBlockedUserBinding {
            val inflate: View = layoutInflater.inflate(R.layout.holder_blocked_user, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
