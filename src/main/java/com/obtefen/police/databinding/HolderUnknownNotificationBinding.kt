/*
 * Gives typed access to the root of the unknown-notification row. inflate builds the row,
 * optionally adds it to a parent, and passes the root to bind, which only casts and wraps it.
 * Nothing is looked up by id, so bind cannot fail for a missing child.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R

/**
 * Wraps holder_unknown_notification, the row for a notification of a type the app does not know; it binds only its root.
 */
class HolderUnknownNotificationBinding private constructor(
    private val rootView: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderUnknownNotificationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderUnknownNotificationBinding {
            // Inflating unattached and adding by hand makes the returned view the layout root, not
            // the parent.
            val root = inflater.inflate(R.layout.holder_unknown_notification, parent, false)
            if (attachToParent) {
                // A null parent together with attachToParent set to true throws
                // NullPointerException here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderUnknownNotificationBinding {
            // Throws ClassCastException if the root is not a LinearLayout.
            return HolderUnknownNotificationBinding(rootView as LinearLayout)
        }
    }
}
