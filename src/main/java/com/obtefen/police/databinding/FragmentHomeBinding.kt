/*
 * Binds the fragment_home layout: a TabLayout and a ViewPager2 under a LinearLayout root. Both
 * inflate overloads end in bind, which returns only when both views are found.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentHomeBinding private constructor(
    private val rootView: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHomeBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentHomeBinding {
            // Inflation never attaches, and any addView happens before bind checks the views, so a
            // bind failure leaves the root already in parent.
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentHomeBinding {
            // The pager field is looked up as R.id.viewPager, so a layout using another id for the
            // pager fails at the second lookup.
            var id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById(rootView, id) as TabLayout?
            if (tabLayout != null) {
              id = R.id.viewPager
              val viewPager = ViewBindings.findChildViewById(rootView, id) as ViewPager2?
              if (viewPager != null) {
                return FragmentHomeBinding((rootView as LinearLayout), tabLayout, viewPager)
              }
            }
            // Example: tabLayout is found but viewPager is not, so id is R.id.viewPager and the
            // message ends in id/viewPager.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
