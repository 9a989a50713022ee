/*
 * Gives typed access to the registration screen layout, whose only required child is a
 * FragmentContainerView under a LinearLayout root. inflate builds the hierarchy from
 * R.layout.activity_dating_registration and passes the root to bind. bind resolves the container
 * or throws NullPointerException, and it can also be called on a view inflated elsewhere.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentContainerView

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityDatingRegistrationBinding private constructor(
    private val rootView: LinearLayout,
    val fragmentContainerView: FragmentContainerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityDatingRegistrationBinding =
            inflate(inflater, null, false)

        @JvmStatic fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityDatingRegistrationBinding {
            // The parent only supplies layout parameters here, and attachment happens below. A
            // null parent with attachToParent true throws NullPointerException.
            val root = inflater.inflate(R.layout.activity_dating_registration, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        fun bind(rootView: View): ActivityDatingRegistrationBinding {
            val fragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView? ?: run {
                val missingId = rootView.resources.getResourceName(R.id.fragmentContainerView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // Casting rootView throws ClassCastException unless the layout root is a LinearLayout.
            return ActivityDatingRegistrationBinding(
                rootView as LinearLayout,
                fragmentContainerView
            )
        }
    }
}
