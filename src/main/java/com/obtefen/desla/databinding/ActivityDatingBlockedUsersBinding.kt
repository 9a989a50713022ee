/*
 * Binds the blocked-users layout, whose root must be a LinearLayout, to typed fields for its app
 * bar, back icon and RecyclerView. inflate builds the view tree and hands it to bind. bind looks
 * up each child by id and throws at the first one that is missing or has the wrong type.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class ActivityDatingBlockedUsersBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val ivBack: ImageView,
    val rvBlockedUsers: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityDatingBlockedUsersBinding = inflate(inflater, null, false)
        @JvmStatic fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityDatingBlockedUsersBinding {
            // The root is inflated without attaching, so bind always receives the layout root.
            // When attachToParent is true the root is added afterwards, and a null parent then
            // throws NullPointerException.
            val root = inflater.inflate(R.layout.activity_dating_blocked_users, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        fun bind(view: View): ActivityDatingBlockedUsersBinding {
            // A missing id throws with the resource name in the message, and a view of another
            // class under the id fails the cast with ClassCastException.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.appBarLayout
                ))

            val ivBack = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivBack
                ))

            val rvBlockedUsers = ViewBindings.findChildViewById(view, R.id.rvBlockedUsers) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.rvBlockedUsers
                ))

            return ActivityDatingBlockedUsersBinding(
                view as LinearLayout,
                appBarLayout,
                ivBack,
                rvBlockedUsers
            )
        }
    }
}
