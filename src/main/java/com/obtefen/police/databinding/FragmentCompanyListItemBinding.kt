/*
 * Binds the fragment_company_list_item layout, a FrameLayout root holding a ProgressBar and a
 * RecyclerView. Instances come only from bind, which needs both views present, so callers can use
 * progressBar and rvCompany without null checks.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentCompanyListItemBinding private constructor(
    private val rootView: FrameLayout,
    val progressBar: ProgressBar,
    val rvCompany: RecyclerView
) : ViewBinding {

    /**
     * Returns the FrameLayout root given to the constructor, so callers get it without a cast.
     */
    override fun getRoot(): FrameLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCompanyListItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentCompanyListItemBinding {
            val root = inflater.inflate(R.layout.fragment_company_list_item, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCompanyListItemBinding {
            // progressBar is checked before rvCompany, and id follows the current lookup so a
            // failure reports that view's name.
            var id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById(rootView, id) as ProgressBar?
            if (progressBar != null) {
              id = R.id.rvCompany
              val rvCompany = ViewBindings.findChildViewById(rootView, id) as RecyclerView?
              if (rvCompany != null) {
                // Casting to FrameLayout means a layout whose root is any other type throws
                // ClassCastException here, after both children are found.
                return FragmentCompanyListItemBinding((rootView as FrameLayout), progressBar, rvCompany)
              }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
