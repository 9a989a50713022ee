/*
 * Gives typed access to the single ViewPager2 in the view_banner layout, whose root is a
 * LinearLayoutCompat. The inflate overloads build the view and then hand it to bind, which also
 * accepts an existing root.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ViewBannerBinding private constructor(
    private val rootView: LinearLayoutCompat,
    @JvmField val vp2Banner: ViewPager2
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewBannerBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ViewBannerBinding {
            // Attach stays false, so the returned view is the layout root and not the parent;
            // addView then attaches it separately.
            val root = inflater.inflate(R.layout.view_banner, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewBannerBinding {
            // There is only one required view, so no ID tracking is needed and the message names
            // R.id.vp2Banner directly.
            val vp2Banner = ViewBindings.findChildViewById(rootView, R.id.vp2Banner) as ViewPager2?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.vp2Banner)
                )
            return ViewBannerBinding(rootView as LinearLayoutCompat, vp2Banner)
        }
    }
}
