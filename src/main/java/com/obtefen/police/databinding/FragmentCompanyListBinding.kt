/*
 * Binds the fragment_company_list layout, exposing its TabLayout and ViewPager2 under a
 * LinearLayout root. inflate builds the view and passes it to bind, which checks tabLayout then
 * viewPager2 and throws naming the first one absent.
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

class FragmentCompanyListBinding private constructor(
    private val rootView: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager2: ViewPager2
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCompanyListBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentCompanyListBinding {
            val root = inflater.inflate(R.layout.fragment_company_list, parent, false)
            // addView happens only when attachToParent is true, and the !! makes a null parent
            // with true fail with a NullPointerException.
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCompanyListBinding {
            var id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById(rootView, id) as TabLayout?
            if (tabLayout != null) {
              id = R.id.viewPager2
              val viewPager2 = ViewBindings.findChildViewById(rootView, id) as ViewPager2?
              if (viewPager2 != null) {
                // Both lookups succeeded at this point, and the root cast throws
                // ClassCastException if the layout's root is not a LinearLayout.
                return FragmentCompanyListBinding((rootView as LinearLayout), tabLayout, viewPager2)
              }
            }
            // id still holds viewPager2's id if only the second lookup failed, so the name
            // reported ends in id/viewPager2.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
