/*
 * Wraps the holder_company_review_header_item layout, a LinearLayout root with one tvTitle child.
 * The companion inflates without attaching, optionally adds the view to the parent, and calls
 * bind, which also works on an already inflated view.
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

class HolderCompanyReviewHeaderItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderCompanyReviewHeaderItemBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderCompanyReviewHeaderItemBinding {
            // parent is used only for layout params here; attachToParent true with a null parent
            // throws at the !!.
            val view = inflater.inflate(R.layout.holder_company_review_header_item, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): HolderCompanyReviewHeaderItemBinding {
            // tvTitle is looked up before the root cast, so a missing title yields
            // NullPointerException even if the root is not a LinearLayout.
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.tvTitle)}"
                )
            return HolderCompanyReviewHeaderItemBinding(view as LinearLayout, tvTitle)
        }
    }
}
