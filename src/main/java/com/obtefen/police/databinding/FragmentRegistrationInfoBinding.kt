/*
 * Gives typed access to the five child views of fragment_registration_info under a LinearLayout
 * root: a Material AppBarLayout, a FragmentContainerView, a back ImageView, a
 * LinearProgressIndicator and a TextView. inflate builds the tree and hands it to bind. bind looks
 * the views up in a fixed order and constructs the holder only when all five are present.
 * Otherwise it throws NullPointerException naming the missing ID.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * Only bind can call the private constructor, so each field is set from a successful lookup.
 */
class FragmentRegistrationInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val fragmentContainerView: FragmentContainerView,
    @JvmField val ivBack: ImageView,
    @JvmField val linearProgressBar: LinearProgressIndicator,
    @JvmField val tvProgress: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRegistrationInfoBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentRegistrationInfoBinding {
            // The layout is inflated detached even when attachToParent is true, so root stays the
            // layout's own top view. The attach is done by addView right after.
            val root = inflater.inflate(R.layout.fragment_registration_info, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentRegistrationInfoBinding {
            // The Material view classes are cast like any other view. If one of these IDs belongs
            // to a view of an unrelated class in the layout, the cast fails with
            // ClassCastException before the null check.
            var id = R.id.appBarLayout
            val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout != null) {
                id = R.id.fragmentContainerView
                val fragmentContainerView =
                    ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView?
                if (fragmentContainerView != null) {
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
                    if (ivBack != null) {
                        id = R.id.linearProgressBar
                        val linearProgressBar =
                            ViewBindings.findChildViewById(rootView, R.id.linearProgressBar) as LinearProgressIndicator?
                        if (linearProgressBar != null) {
                            id = R.id.tvProgress
                            val tvProgress = ViewBindings.findChildViewById(rootView, R.id.tvProgress) as TextView?
                            if (tvProgress != null) {
                                // The FragmentContainerView is held only as a reference, and this
                                // binding performs no fragment transaction.
                                return FragmentRegistrationInfoBinding(
                                    rootView as LinearLayout,
                                    appBarLayout,
                                    fragmentContainerView,
                                    ivBack,
                                    linearProgressBar,
                                    tvProgress
                                )
                            }
                        }
                    }
                }
            }
            // Reached only on a null lookup. The message carries the full resource name, such as
            // com.obtefen.police:id/tvProgress.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
