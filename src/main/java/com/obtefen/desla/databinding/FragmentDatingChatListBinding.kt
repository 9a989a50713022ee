/*
 * Binds fragment_dating_chat_list, a LinearLayout screen. It holds two app bars, the ImageViews
 * ivFilter and ivUserAvatar, a SwipeRefreshLayout, two RecyclerViews, three LinearLayout blocks,
 * two TextViews, a LottieAnimationView and a ProgressBar. inflate produces the view and hands it
 * to bind. bind resolves fourteen children through a nested null-check chain, one level per view,
 * and builds the binding only at the innermost level. Every field is required, so removing or
 * renaming any of these IDs in the layout makes bind throw at runtime rather than leaving a null
 * field.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * Each public field is non-null by construction: the private constructor is reached only after
 * bind has found all fourteen children.
 */
class FragmentDatingChatListBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val bottomAppBar: BottomAppBar,
    val ivFilter: ImageView,
    val ivUserAvatar: ImageView,
    val llEmpty: LinearLayout,
    val llGetMatchingUsers: LinearLayout,
    val llMatchingUsers: LinearLayout,
    val lottieAnimationView: LottieAnimationView,
    val progressBar: ProgressBar,
    val rvMessages: RecyclerView,
    val rvNewMatch: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tvGetMatchingUsers: TextView,
    val tvGetMatchingUsersCountdown: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentDatingChatListBinding {
            return inflate(inflater, null, false)
        }
        /**
         * Passing parent with attachToRoot false lets the inflater build layout params from parent
         * while leaving attachment to the addView call. If attachToParent is true and parent is
         * null, the !! throws NullPointerException before bind runs.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDatingChatListBinding {
            val root = inflater.inflate(R.layout.fragment_dating_chat_list, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }
        /**
         * Lookups happen in a fixed order and id is reassigned before each one, so on failure it
         * holds the ID of the first missing view. For example, if appBarLayout through progressBar
         * are found but rvMessages is not, the throw names rvMessages and the remaining four
         * lookups are skipped.
         */
        fun bind(rootView: View): FragmentDatingChatListBinding {
            var id = R.id.appBarLayout
            val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(rootView, id) as AppBarLayout?
            if (appBarLayout != null) {
                id = R.id.bottomAppBar
                val bottomAppBar: BottomAppBar? = ViewBindings.findChildViewById(rootView, id) as BottomAppBar?
                if (bottomAppBar != null) {
                    id = R.id.ivFilter
                    val ivFilter: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
                    if (ivFilter != null) {
                        id = R.id.ivUserAvatar
                        val ivUserAvatar: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
                        if (ivUserAvatar != null) {
                            id = R.id.llEmpty
                            val llEmpty: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                            if (llEmpty != null) {
                                id = R.id.llGetMatchingUsers
                                val llGetMatchingUsers: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                                if (llGetMatchingUsers != null) {
                                    id = R.id.llMatchingUsers
                                    val llMatchingUsers: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                                    if (llMatchingUsers != null) {
                                        id = R.id.lottieAnimationView
                                        // findChildViewById returns a plain View. The cast to the
                                        // nullable type passes null through, but throws
                                        // ClassCastException if a view with this ID has another
                                        // type.
                                        val lottieAnimationView: LottieAnimationView? = ViewBindings.findChildViewById(rootView, id) as LottieAnimationView?
                                        if (lottieAnimationView != null) {
                                            id = R.id.progressBar
                                            val progressBar: ProgressBar? = ViewBindings.findChildViewById(rootView, id) as ProgressBar?
                                            if (progressBar != null) {
                                                id = R.id.rvMessages
                                                val rvMessages: RecyclerView? = ViewBindings.findChildViewById(rootView, id) as RecyclerView?
                                                if (rvMessages != null) {
                                                    id = R.id.rvNewMatch
                                                    val rvNewMatch: RecyclerView? = ViewBindings.findChildViewById(rootView, id) as RecyclerView?
                                                    if (rvNewMatch != null) {
                                                        id = R.id.swipeRefreshLayout
                                                        // findChildViewById calls findViewById on each
                                                        // direct child, so views nested anywhere in a
                                                        // child's subtree are found as well as direct
                                                        // children.
                                                        val swipeRefreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(rootView, id) as SwipeRefreshLayout?
                                                        if (swipeRefreshLayout != null) {
                                                            id = R.id.tvGetMatchingUsers
                                                            val tvGetMatchingUsers: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                                                            if (tvGetMatchingUsers != null) {
                                                                id = R.id.tvGetMatchingUsersCountdown
                                                                val tvGetMatchingUsersCountDown: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                                                                if (tvGetMatchingUsersCountDown != null) {
                                                                    // The root is cast, not looked up, so getRoot()
                                                                    // returns the very view that was inflated or passed
                                                                    // in.
                                                                    return FragmentDatingChatListBinding((rootView as LinearLayout), appBarLayout, bottomAppBar, ivFilter, ivUserAvatar, llEmpty, llGetMatchingUsers, llMatchingUsers, lottieAnimationView, progressBar, rvMessages, rvNewMatch, swipeRefreshLayout, tvGetMatchingUsers, tvGetMatchingUsersCountDown)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only by falling out of the chain. getResourceName gives the ID's full
            // resource name, so the error names a view rather than a bare integer.
            val missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
