/*
 * Gives typed access to the chat-list layout's empty-state panel, message list and refresh
 * wrapper. inflate builds the tree, and bind resolves each child by ID, throwing on the first one
 * that is missing before the private constructor runs.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ActivityChatListBinding private constructor(
    private val rootView: LinearLayout,
    val llEmpty: LinearLayout,
    val rvMessage: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * When attachToParent is false the root comes back unattached, and the caller must place
         * it in a hierarchy itself.
         */
        @JvmStatic @JvmOverloads fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityChatListBinding {
            val root = inflater.inflate(R.layout.activity_chat_list, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }
        fun bind(view: View): ActivityChatListBinding {
            // llEmpty has the same class as the root, yet it is a separate child found below the
            // root, never the root itself.
            val llEmpty = ViewBindings.findChildViewById(view, R.id.llEmpty) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llEmpty)}")
            val rvMessage = ViewBindings.findChildViewById(view, R.id.rvMessage) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvMessage)}")
            val swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.swipeRefreshLayout)}")
            return ActivityChatListBinding(view as LinearLayout, llEmpty, rvMessage, swipeRefreshLayout)
        }
    }
}
