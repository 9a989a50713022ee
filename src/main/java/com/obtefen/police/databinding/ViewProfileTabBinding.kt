/*
 * Gives typed access to the single ImageView in the view_profile_tab layout, whose root is a
 * LinearLayout. Either inflate overload produces the view and passes it to bind.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ViewProfileTabBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivTab: ImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewProfileTabBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ViewProfileTabBinding {
            // Passing attach as false keeps the return value the layout root, even when the caller
            // asked for attachment.
            val root = inflater.inflate(R.layout.view_profile_tab, parent, false)
            if (attachToParent) {
                // Throws if attachment is requested without a parent.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewProfileTabBinding {
            // The lookup searches under rootView, and a missing ivTab ends bind with an exception
            // naming that ID.
            val ivTab = ViewBindings.findChildViewById(rootView, R.id.ivTab) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivTab)
                )
            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return ViewProfileTabBinding(rootView as LinearLayout, ivTab)
        }
    }
}
