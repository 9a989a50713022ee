/*
 * Gives typed access to the blocked-users layout's app bar, back icon and list. inflate turns the
 * layout resource into a view tree and hands it to bind, which resolves each child by ID and
 * passes them to the private constructor, so every field is non-null.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ActivityBlockedUsersBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val ivBack: ImageView,
    val rvBlockedUsers: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The parent only supplies layout params to the inflater, and attaching happens in the
         * addView below, so attachToParent true with a null parent throws at the !! assertion.
         */
        @JvmStatic @JvmOverloads fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityBlockedUsersBinding {
            val root = inflater.inflate(R.layout.activity_blocked_users, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }
        fun bind(view: View): ActivityBlockedUsersBinding {
            // Each lookup throws NullPointerException naming the missing ID; a view with that ID
            // but another class fails the cast instead.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appBarLayout)}")
            val ivBack = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivBack)}")
            val rvBlockedUsers = ViewBindings.findChildViewById(view, R.id.rvBlockedUsers) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvBlockedUsers)}")
            return ActivityBlockedUsersBinding(view as LinearLayout, appBarLayout, ivBack, rvBlockedUsers)
        }
    }
}
