/*
 * Binds a LinearLayout tag row containing one required TextView, tvTagName. Both inflate overloads
 * end in bind, which alone builds instances through the private constructor.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderTagBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvTagName: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderTagBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderTagBinding {
            val root = inflater.inflate(R.layout.holder_tag, parent, false)
            // Attaches only when asked. parent must be non-null in that case, or parent!! throws
            // NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderTagBinding {
            // If tvTagName is absent, the call fails here with a NullPointerException naming it,
            // and the root cast below never runs.
            val tvTagName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTagName)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvTagName)}")
            return HolderTagBinding(
                rootView = rootView as LinearLayout,
                tvTagName = tvTagName
            )
        }
    }
}
