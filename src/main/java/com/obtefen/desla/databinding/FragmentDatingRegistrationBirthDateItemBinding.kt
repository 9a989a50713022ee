/*
 * Holds typed references to the views of the birth-date registration layout: the app bar, the
 * birth-date EditText, the back icon and the next button. Callers get an instance only through the
 * companion. inflate creates the view tree and hands it to bind, or bind can be called directly on
 * a view that is already inflated. bind resolves each required child by ID and stops with a
 * NullPointerException naming the first absent one, so a returned binding has every field
 * non-null.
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

class FragmentDatingRegistrationBirthDateItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val etBirthDate: EditText,
    @JvmField val ivBack: ImageView,
    @JvmField val tvBtnNext: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingRegistrationBirthDateItemBinding {
            // Delegates with no parent and no attachment. The root therefore gets no layout params
            // from a container, and the caller must add getRoot to a hierarchy itself.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingRegistrationBirthDateItemBinding {
            // attachToRoot is always false here, even when a parent is given. The parent only lets
            // the root's layout_ attributes become params of the parent's type; attaching is done
            // separately below.
            val root = inflater.inflate(
                R.layout.fragment_dating_registration_birth_date_item,
                parent,
                false
            )
            if (attachToParent) {
                // When attachToParent is true, parent must be non-null. A null parent throws a
                // NullPointerException here, before bind runs.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingRegistrationBirthDateItemBinding {
            val appBarLayout =
                ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.appBarLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val etBirthDate =
                ViewBindings.findChildViewById(rootView, R.id.etBirthDate) as EditText?
            if (etBirthDate == null) {
                val missingId = rootView.resources.getResourceName(R.id.etBirthDate)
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

            return FragmentDatingRegistrationBirthDateItemBinding(
                rootView as LinearLayout,
                appBarLayout, etBirthDate, ivBack, tvBtnNext
            )
        }
    }
}
