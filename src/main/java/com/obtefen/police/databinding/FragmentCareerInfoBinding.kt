/*
 * Binds the fragment_career_info layout: two EpoxyRecyclerViews, an AppBarLayout, an ImageView and
 * two TextViews under a LinearLayout root. Construction runs only through bind, reached directly
 * or after inflate, so each instance has every view present. getRoot returns the LinearLayout the
 * binding was built from.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentCareerInfoBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val ervDepartment: EpoxyRecyclerView,
    val ervFacility: EpoxyRecyclerView,
    val ivBack: ImageView,
    val tvNextStep: TextView,
    val tvTitle: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCareerInfoBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentCareerInfoBinding {
            // The layout is always inflated unattached, and any requested attach is done by
            // addView next. A null parent with attachToParent true throws at the !!.
            val root = inflater.inflate(R.layout.fragment_career_info, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCareerInfoBinding {
            // Six lookups run in the order the nested ifs show, and id is updated before each so
            // the throw below reports whichever came back null first.
            var id = R.id.appBarLayout
            val appBarLayout = ViewBindings.findChildViewById(rootView, id) as AppBarLayout?
            if (appBarLayout != null) {
              id = R.id.ervDepartment
              // Both ervDepartment and ervFacility must be EpoxyRecyclerView instances, and a
              // plain RecyclerView under either id throws ClassCastException at the cast.
              val ervDepartment = ViewBindings.findChildViewById(rootView, id) as EpoxyRecyclerView?
              if (ervDepartment != null) {
                id = R.id.ervFacility
                val ervFacility = ViewBindings.findChildViewById(rootView, id) as EpoxyRecyclerView?
                if (ervFacility != null) {
                  id = R.id.ivBack
                  val ivBack = ViewBindings.findChildViewById(rootView, id) as ImageView?
                  if (ivBack != null) {
                    id = R.id.tvNextStep
                    val tvNextStep = ViewBindings.findChildViewById(rootView, id) as TextView?
                    if (tvNextStep != null) {
                      id = R.id.tvTitle
                      val tvTitle = ViewBindings.findChildViewById(rootView, id) as TextView?
                      if (tvTitle != null) {
                        return FragmentCareerInfoBinding((rootView as LinearLayout), appBarLayout,
                            ervDepartment, ervFacility, ivBack, tvNextStep, tvTitle)
                      }
                    }
                  }
                }
              }
            }
            // If tvNextStep is absent, for instance, appBarLayout through ivBack are found, id is
            // R.id.tvNextStep, and the message ends in id/tvNextStep.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
