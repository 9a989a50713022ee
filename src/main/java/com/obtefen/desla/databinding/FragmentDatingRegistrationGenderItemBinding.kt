/*
 * Wraps the gender-choice registration layout with typed access to its app bar, back icon, title
 * and next button, plus two TextViews for female and male. Instances come from inflate or bind in
 * the companion. inflate creates the tree and then calls bind, which checks six child IDs one
 * after another and throws a NullPointerException for the first one it cannot find. No selection
 * is recorded here; the female and male views are plain TextViews, and any choice state lives in
 * the code that uses this binding.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class FragmentDatingRegistrationGenderItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tvBtnNext: TextView,
    @JvmField val tvFemale: TextView,
    @JvmField val tvMale: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
     * concrete root class without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingRegistrationGenderItemBinding {
            // A binding made this way is detached. Its root is in no hierarchy until the caller
            // adds or returns it.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingRegistrationGenderItemBinding {
            val root = inflater.inflate(
                R.layout.fragment_dating_registration_gender_item,
                parent,
                false
            )
            // attachToParent adds the root as the last child of parent through addView. With a
            // null parent, this line throws before any view is bound.
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingRegistrationGenderItemBinding {
            val appBarLayout =
                ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.appBarLayout)
                // The exception is raised after getResourceName succeeds and leaves no partial
                // binding behind, so none of the views found before the failure reach the caller.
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

            // Checks run in this fixed order. If both tvFemale and tvMale are absent, the error
            // names tvFemale only.
            val tvFemale =
                ViewBindings.findChildViewById(rootView, R.id.tvFemale) as TextView?
            if (tvFemale == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvFemale)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvMale =
                ViewBindings.findChildViewById(rootView, R.id.tvMale) as TextView?
            if (tvMale == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvMale)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvTitle =
                ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
            if (tvTitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvTitle)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            return FragmentDatingRegistrationGenderItemBinding(
                rootView as LinearLayout,
                appBarLayout, ivBack, tvBtnNext, tvFemale, tvMale, tvTitle
            )
        }
    }
}
