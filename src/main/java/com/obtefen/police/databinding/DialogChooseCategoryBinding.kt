/*
 * Binds dialog_choose_category, a LinearLayout root with one RecyclerView for the category list,
 * which bind resolves after either inflate overload.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

class DialogChooseCategoryBinding private constructor(
    private val rootView: LinearLayout,
    val rvCategory: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChooseCategoryBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DialogChooseCategoryBinding {
            val root: View = inflater.inflate(R.layout.dialog_choose_category, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogChooseCategoryBinding {
            // With a single child no id tracking is needed. The elvis branch resolves the name of
            // R.id.rvCategory directly and throws, so the constructor is reached only with a
            // non-null list.
            val rvCategory: RecyclerView = ViewBindings.findChildViewById(rootView, R.id.rvCategory) ?: run {
                val name: String = rootView.resources.getResourceName(R.id.rvCategory)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }

            // The cast happens after the lookup, so a missing rvCategory is reported before a
            // wrong root type would be.
            return DialogChooseCategoryBinding(rootView as LinearLayout, rvCategory)
        }
    }
}
