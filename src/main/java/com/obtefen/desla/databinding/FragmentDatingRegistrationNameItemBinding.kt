/*
 * Binds the name-entry registration layout so that its app bar, name EditText, back icon and next
 * button can be reached as fields. Through inflate, control runs inflate, then bind, then the
 * private constructor. bind can also be called alone on a view inflated elsewhere, as long as that
 * view is a LinearLayout containing the four IDs. Any absent ID stops binding with a
 * NullPointerException that names it.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class FragmentDatingRegistrationNameItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val etName: EditText,
    @JvmField val ivBack: ImageView,
    @JvmField val tvBtnNext: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingRegistrationNameItemBinding {
            // Same as inflate(inflater, null, false). With no parent, the root's layout_
            // attributes have nothing to produce params from until the root is added somewhere.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingRegistrationNameItemBinding {
            val root = inflater.inflate(
                R.layout.fragment_dating_registration_name_item,
                parent,
                false
            )
            if (attachToParent) {
                // Adding after inflation, rather than passing true as attachToRoot, keeps root as
                // the inflated layout that bind needs. inflate with attachToRoot true would return
                // the parent instead.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingRegistrationNameItemBinding {
            val appBarLayout =
                ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.appBarLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The tree is searched once per ID here. Later uses of etName reuse this reference
            // rather than searching again.
            val etName =
                ViewBindings.findChildViewById(rootView, R.id.etName) as EditText?
            if (etName == null) {
                val missingId = rootView.resources.getResourceName(R.id.etName)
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

            return FragmentDatingRegistrationNameItemBinding(
                rootView as LinearLayout,
                appBarLayout, etName, ivBack, tvBtnNext
            )
        }
    }
}
