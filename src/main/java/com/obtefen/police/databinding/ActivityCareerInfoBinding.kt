/*
 * Gives typed access to the career-info layout, whose only required child is a fragment container;
 * inflate builds the tree and bind resolves that child before constructing the wrapper.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ActivityCareerInfoBinding private constructor(
    private val rootView: LinearLayout,
    val fragmentContainerView: FragmentContainerView
) : ViewBinding {
    companion object {
        @JvmStatic @JvmOverloads fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCareerInfoBinding {
            val root = inflater.inflate(R.layout.activity_career_info, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }
        fun bind(view: View): ActivityCareerInfoBinding {
            // If the container is absent, the NullPointerException message carries the full
            // resource name from getResourceName, not just the short ID.
            val fragmentContainerView = ViewBindings.findChildViewById(view, R.id.fragmentContainerView) as FragmentContainerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fragmentContainerView)}")
            // The root must be a LinearLayout for this cast to pass.
            return ActivityCareerInfoBinding(view as LinearLayout, fragmentContainerView)
        }
    }

    override fun getRoot(): LinearLayout = rootView
}
