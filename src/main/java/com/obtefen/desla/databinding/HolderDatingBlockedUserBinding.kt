/*
 * Binds the holder_dating_blocked_user layout, a LinearLayout root that holds an avatar ImageView,
 * an llUnblockUser LinearLayout and a name TextView. inflate creates the view tree and passes it
 * to bind. bind resolves the three children in order and either returns a complete binding or
 * throws, naming the first child it did not find.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class HolderDatingBlockedUserBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llUnblockUser: LinearLayout,
    @JvmField val tvUserName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingBlockedUserBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): HolderDatingBlockedUserBinding {
            // The parent only supplies layout params here. Attaching is done by hand afterwards,
            // so setting attachToParent with a null parent fails at the !!.
            val root = inflater.inflate(R.layout.holder_dating_blocked_user, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderDatingBlockedUserBinding {
            var id = R.id.ivUserAvatar
            // id tracks the lookup in progress. If ivUserAvatar is found but llUnblockUser is not,
            // the break leaves id at R.id.llUnblockUser, and that ID's resource name goes into the
            // exception message.
            id@ do {
                val ivUserAvatar = ViewBindings.findChildViewById(rootView, R.id.ivUserAvatar) as ImageView? ?: break@id
                id = R.id.llUnblockUser
                val llUnblockUser = ViewBindings.findChildViewById(rootView, R.id.llUnblockUser) as LinearLayout? ?: break@id
                id = R.id.tvUserName
                val tvUserName = ViewBindings.findChildViewById(rootView, R.id.tvUserName) as TextView? ?: break@id
                return HolderDatingBlockedUserBinding(
                    rootView = rootView as LinearLayout,
                    ivUserAvatar = ivUserAvatar,
                    llUnblockUser = llUnblockUser,
                    tvUserName = tvUserName,
                )
            } while (false)
            val missingId = rootView.resources.getResourceName(id)
            // Every miss becomes a NullPointerException whose message names the view. A view that
            // exists but has the wrong type fails earlier, at its cast, with ClassCastException.
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
