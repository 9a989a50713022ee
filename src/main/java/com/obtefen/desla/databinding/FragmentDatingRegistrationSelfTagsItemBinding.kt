/*
 * Binds the self-tags registration layout, exposing its app bar, title, back icon, next button and
 * a FlexboxLayout. inflate builds the tree and calls bind. bind checks the five required IDs in
 * order and fails with a NullPointerException for the first absent one. The FlexboxLayout is
 * returned as found, so any tag views inside it are added or removed by the code holding the
 * binding.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class FragmentDatingRegistrationSelfTagsItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val flexboxLayout: FlexboxLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tvBtnNext: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingRegistrationSelfTagsItemBinding {
            // Delegates to the three-argument inflate. The returned root has no parent and is not
            // attached.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingRegistrationSelfTagsItemBinding {
            // attachToRoot is fixed at false so that the returned view is the layout's own top
            // element. The LinearLayout cast in bind depends on that.
            val root = inflater.inflate(
                R.layout.fragment_dating_registration_self_tags_item,
                parent,
                false
            )
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingRegistrationSelfTagsItemBinding {
            val appBarLayout =
                ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.appBarLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // If the ID exists but names a view that is not a FlexboxLayout, the as cast throws
            // ClassCastException. Only an absent view reaches the null check.
            val flexboxLayout =
                ViewBindings.findChildViewById(rootView, R.id.flexboxLayout) as FlexboxLayout?
            if (flexboxLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.flexboxLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val ivBack =
                ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
            if (ivBack == null) {
                val missingId = rootView.resources.getResourceName(R.id.ivBack)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvBtnNext =
                ViewBindings.findChildViewById(rootView, R.id.tvBtnNext) as TextView?
            if (tvBtnNext == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvBtnNext)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvTitle =
                ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
            if (tvTitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvTitle)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The arguments follow constructor order. rootView is the same object that was passed
            // into bind, not a new view.
            return FragmentDatingRegistrationSelfTagsItemBinding(
                rootView as LinearLayout,
                appBarLayout, flexboxLayout, ivBack, tvBtnNext, tvTitle
            )
        }
    }
}
