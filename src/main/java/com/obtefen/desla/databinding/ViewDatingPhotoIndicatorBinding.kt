/*
 * Binds the photo indicator layout, whose root FlexboxLayout is also the container for the dots.
 * inflate always builds the view detached and adds it to the parent itself. bind only casts the
 * root, so rootView and llRoot are the same object.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.police.R

/**
 * Wraps view_dating_photo_indicator: llRoot, the root itself, holds one dot per photo.
 */
class ViewDatingPhotoIndicatorBinding private constructor(
    private val rootView: FlexboxLayout,
    @JvmField val llRoot: FlexboxLayout
) : ViewBinding {

    override fun getRoot(): FlexboxLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewDatingPhotoIndicatorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewDatingPhotoIndicatorBinding {
            val root = inflater.inflate(R.layout.view_dating_photo_indicator, parent, false)
            if (attachToParent) {
                // Passing attachToParent as true with a null parent throws NullPointerException
                // here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewDatingPhotoIndicatorBinding {
            // A root that is not a FlexboxLayout throws ClassCastException.
            return ViewDatingPhotoIndicatorBinding(rootView as FlexboxLayout, rootView)
        }
    }
}
