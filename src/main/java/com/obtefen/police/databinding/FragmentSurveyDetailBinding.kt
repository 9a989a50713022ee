/*
 * Binds the survey detail layout. bind checks, in order, for an app bar, two image views and a
 * RecyclerView under the given root, then returns a binding that holds them. The inflate methods
 * create R.layout.fragment_survey_detail and pass the result straight to bind, so every route to
 * an instance goes through the same checks.
 */
package com.obtefen.police.databinding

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

class FragmentSurveyDetailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivClose: ImageView,
    @JvmField val rvQuestions: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSurveyDetailBinding {
            // Each id is stored in i before its lookup. If appBarLayout is found but ivBack is
            // not, the thrown message names ivBack.
            var i: Int = R.id.appBarLayout
            val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout != null) {
                i = R.id.ivBack
                val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
                if (imageView != null) {
                    i = R.id.ivClose
                    val imageView2: ImageView? = ViewBindings.findChildViewById(view, R.id.ivClose) as ImageView?
                    if (imageView2 != null) {
                        i = R.id.rvQuestions
                        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rvQuestions) as RecyclerView?
                        if (recyclerView != null) {
                            // This point is reached only when all four lookups returned non-null.
                            // The root cast throws ClassCastException if the layout root is not a
                            // LinearLayout.
                            return FragmentSurveyDetailBinding(
                                view as LinearLayout, appBarLayout, imageView, imageView2, recyclerView
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(i)))
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): FragmentSurveyDetailBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * When z is true, the view is added to viewGroup before bind runs, so a bind failure
         * leaves it attached. If z is true and viewGroup is null, the !! throws a
         * NullPointerException.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            z: Boolean
        ): FragmentSurveyDetailBinding {
            val inflate: View =
                layoutInflater.inflate(R.layout.fragment_survey_detail, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
