/*
 * Gives typed access to the root of the empty activity layout. inflate builds it, optionally adds
 * it to a parent, and passes the root to bind, which casts and wraps it. No child is looked up, so
 * only a root of the wrong type can make bind fail.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R

/**
 * Wraps activity_empty, an empty screen for activities that show no views of their own.
 */
class ActivityEmptyBinding private constructor(
    private val rootView: FrameLayout
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEmptyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEmptyBinding {
            // Inflating unattached and adding by hand makes bind receive the layout root, not the
            // parent.
            val root = inflater.inflate(R.layout.activity_empty, parent, false)
            if (attachToParent) {
                // Throws NullPointerException when attachToParent is true and parent is null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityEmptyBinding {
            // Throws ClassCastException if the root is not a FrameLayout.
            return ActivityEmptyBinding(rootView as FrameLayout)
        }
    }
}
