/*
 * Wraps an inflated holder_career_info_subtitle layout, whose root must be a LinearLayout, and
 * exposes its tvName child as a field. Callers either inflate through the companion, which hands
 * the new view to bind, or pass an existing view straight to bind.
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

class HolderCareerInfoSubtitleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvName: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderCareerInfoSubtitleBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderCareerInfoSubtitleBinding {
            // Inflating with attachToRoot false lets the parent supply layout params, while the
            // addView below decides attachment; attachToParent true with a null parent throws at
            // the !!.
            val view = inflater.inflate(R.layout.holder_career_info_subtitle, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): HolderCareerInfoSubtitleBinding {
            // A missing tvName child throws NullPointerException with its resource name, before
            // the root cast is tried.
            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.tvName)}"
                )
            return HolderCareerInfoSubtitleBinding(view as LinearLayout, tvName)
        }
    }
}
