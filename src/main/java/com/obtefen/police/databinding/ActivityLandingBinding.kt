/*
 * Creates the view binding for the landing screen, whose root must be a LinearLayout and which
 * exposes no child views. Both inflate overloads end in bind, which only casts the root, so an
 * already inflated view can also be passed straight to bind.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

/**
 * Wraps activity_landing; the landing screen binds no child views, only its LinearLayout root.
 */
class ActivityLandingBinding private constructor(
    private val rootView: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLandingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLandingBinding {
            // attachToRoot is always false: with true, inflate would return parent instead of the
            // new root, and bind would cast the wrong view.
            val root = inflater.inflate(R.layout.activity_landing, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent set to true throws NullPointerException from
                // the !! here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityLandingBinding {
            // Throws ClassCastException if the root is not a LinearLayout.
            return ActivityLandingBinding(rootView as LinearLayout)
        }
    }
}
