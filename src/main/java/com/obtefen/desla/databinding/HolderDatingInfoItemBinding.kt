/*
 * Binds the holder_dating_info_item layout, exposing its LinearLayout root twice, as getRoot and
 * as llRoot, along with a single title text view. Either inflate overload builds the tree and
 * passes it to bind. bind casts the root first, then resolves tvTitle and fails with a
 * NullPointerException naming that id if it is absent.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * rootView and llRoot are the same object, supplied once by bind for each constructor slot.
 */
class HolderDatingInfoItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val llRoot: LinearLayout,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingInfoItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderDatingInfoItemBinding {
            // attachToRoot false keeps the returned view equal to the inflated item, which bind
            // then casts.
            val root = inflater.inflate(R.layout.holder_dating_info_item, parent, false)
            if (attachToParent) {
                // Requires a non-null parent whenever attachToParent is true.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderDatingInfoItemBinding {
            // The cast happens before the child lookup, so a wrong root type fails with a
            // ClassCastException even if tvTitle exists.
            val llRoot = rootView as LinearLayout
            // Only this one child is looked up. A missing title is the only failure that produces
            // a NullPointerException here.
            val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTitle) ?: throw
            NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id
                            .tvTitle
                    )
                )
            )
            return HolderDatingInfoItemBinding(
                llRoot,
                llRoot, tvTitle
            )
        }
    }
}
