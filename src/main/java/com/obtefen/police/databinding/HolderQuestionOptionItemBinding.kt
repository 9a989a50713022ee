/*
 * Binds a row layout whose root is a LinearLayout holding one required TextView, tvOptionTitle.
 * Both inflate overloads end in bind, which finds the child by id and wraps the root. An instance
 * exists only once that lookup and the root cast have succeeded.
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

class HolderQuestionOptionItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvOptionTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderQuestionOptionItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderQuestionOptionItemBinding {
            val root = inflater.inflate(R.layout.holder_question_option_item, parent, false)
            // The view is inflated against parent only to get its layout params, then attached
            // here by hand. If attachToParent is true and parent is null, the call throws at
            // parent!!.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderQuestionOptionItemBinding {
            val tvOptionTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOptionTitle)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvOptionTitle)}")
            return HolderQuestionOptionItemBinding(
                rootView = rootView as LinearLayout,
                tvOptionTitle = tvOptionTitle
            )
        }
    }
}
