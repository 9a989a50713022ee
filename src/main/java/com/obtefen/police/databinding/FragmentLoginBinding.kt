/*
 * Binds the fragment_login layout, exposing a nested LinearLayout, a TabLayout, a TextView and a
 * ViewPager2 from a LinearLayout root. inflate builds the view and hands it to bind. bind checks
 * the four views in order and either constructs the binding or throws with the first missing id.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * All four view fields are non-null by construction, since the private constructor is reached only
 * after every lookup succeeds.
 */
class FragmentLoginBinding private constructor(
    private val rootView: LinearLayout,
    val llFacebookLogin: LinearLayout,
    val tlIndicator: TabLayout,
    val tvTermsOfUse: TextView,
    val vp2Banner: ViewPager2
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLoginBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentLoginBinding {
            val root = inflater.inflate(R.layout.fragment_login, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentLoginBinding {
            // llFacebookLogin must itself be a LinearLayout, and a view of another type with this
            // id throws ClassCastException instead of being reported missing.
            var id = R.id.llFacebookLogin
            val llFacebookLogin = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
            if (llFacebookLogin != null) {
              id = R.id.tlIndicator
              val tlIndicator = ViewBindings.findChildViewById(rootView, id) as TabLayout?
              if (tlIndicator != null) {
                id = R.id.tvTermsOfUse
                val tvTermsOfUse = ViewBindings.findChildViewById(rootView, id) as TextView?
                if (tvTermsOfUse != null) {
                  id = R.id.vp2Banner
                  val vp2Banner = ViewBindings.findChildViewById(rootView, id) as ViewPager2?
                  if (vp2Banner != null) {
                    // Only the root is cast here, after all four lookups, and it must be a
                    // LinearLayout.
                    return FragmentLoginBinding((rootView as LinearLayout), llFacebookLogin,
                        tlIndicator, tvTermsOfUse, vp2Banner)
                  }
                }
              }
            }
            // If only vp2Banner is missing, three lookups pass, id is R.id.vp2Banner and the
            // message ends in id/vp2Banner.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
