/*
 * Wraps a LinearLayout row with a single required TextView, tvKeyword, which bind resolves after
 * either inflate overload produces the view. The resulting object just keeps the two references.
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

class HolderSearchHistoryBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvKeyword: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderSearchHistoryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderSearchHistoryBinding {
            // Inflating against parent with attach false gives the row layout params derived from
            // parent. The conditional addView then attaches it once and needs a non-null parent.
            val root = inflater.inflate(R.layout.holder_search_history, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderSearchHistoryBinding {
            // A layout without tvKeyword fails here with a NullPointerException naming the id.
            val tvKeyword = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvKeyword)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvKeyword)}")
            return HolderSearchHistoryBinding(
                rootView = rootView as LinearLayout,
                tvKeyword = tvKeyword
            )
        }
    }
}
