/*
 * Inflates the registration licence layout and wraps its root LinearLayout and its single
 * ImageView in a typed binding. Both inflate overloads end in bind, which looks up the child by ID
 * and is the only caller of the private constructor, so every binding it returns holds a found
 * view.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class ViewRegistrationLicenseBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivLicense: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewRegistrationLicenseBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ViewRegistrationLicenseBinding {
            // Passing parent with attach set to false still lets parent supply layout params.
            // Attaching is done by hand afterwards, so the inflated view is what reaches bind. If
            // attachToParent is true, parent must be non-null or the !! throws.
            val root = inflater.inflate(R.layout.view_registration_license, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewRegistrationLicenseBinding {
            val ivLicense = ViewBindings.findChildViewById(rootView, R.id.ivLicense) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivLicense))

            return ViewRegistrationLicenseBinding(
                rootView as LinearLayout,
                ivLicense
            )
        }
    }
}
