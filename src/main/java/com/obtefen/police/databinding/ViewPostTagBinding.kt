/*
 * Gives typed access to the one TextView in the view_post_tag layout under a LinearLayout root.
 * The inflate overloads create the view and pass it to bind, which checks for the required child.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ViewPostTagBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvTag: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewPostTagBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ViewPostTagBinding {
            // Inflates detached so the returned view is always the layout root; attaching, when
            // requested, is done separately below.
            val root = inflater.inflate(R.layout.view_post_tag, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewPostTagBinding {
            // A wrong view type at this ID throws ClassCastException from the cast rather than
            // this NullPointerException.
            val tvTag = ViewBindings.findChildViewById(rootView, R.id.tvTag) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvTag)
                )
            return ViewPostTagBinding(rootView as LinearLayout, tvTag)
        }
    }
}
