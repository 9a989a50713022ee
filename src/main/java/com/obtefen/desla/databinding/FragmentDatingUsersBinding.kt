/*
 * Binds the dating users list screen, whose LinearLayout root holds a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the layout and calls bind. bind looks up both views by ID
 * and throws a NullPointerException with the resource name if either is absent. The binding sets
 * no adapter or refresh listener; those belong to the code that creates it.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class FragmentDatingUsersBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val rvDatingUsers: RecyclerView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingUsersBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingUsersBinding {
            // The root is inflated detached and added to parent only when attachToParent is true.
            // The binding's root is the inflated LinearLayout in both cases.
            val root = inflater.inflate(R.layout.fragment_dating_users, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingUsersBinding {
            val rvDatingUsers =
                ViewBindings.findChildViewById(rootView, R.id.rvDatingUsers) as RecyclerView?
            if (rvDatingUsers == null) {
                val missingId = rootView.resources.getResourceName(R.id.rvDatingUsers)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // swipeRefreshLayout is found wherever it sits below rootView, since the search covers
            // all descendants, not just direct children.
            val swipeRefreshLayout =
                ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
            if (swipeRefreshLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.swipeRefreshLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            return FragmentDatingUsersBinding(
                rootView as LinearLayout,
                rvDatingUsers,
                swipeRefreshLayout
            )
        }
    }
}
