/*
 * Binds the dialog_desla_common layout: a LinearLayout holding an image area, title and content
 * TextViews, the TextViews tvPositive and tvNegative, and two divider Views. bind resolves eight
 * children in a fixed order and reuses the root itself as llRoot. The constructor therefore
 * receives the same LinearLayout twice: once as the private root returned by getRoot and once as
 * the public llRoot field. Any missing child ends the chain with a NullPointerException naming it.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class DialogDeslaCommonBinding private constructor(
    private val rootView: LinearLayout,
    val clImage: ConstraintLayout,
    val ivImage: ImageView,
    val llRoot: LinearLayout,
    val tvContent: TextView,
    val tvNegative: TextView,
    val tvPositive: TextView,
    val tvTitle: TextView,
    val vDividerHorizontal: View,
    val vDividerVertical: View
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogDeslaCommonBinding {
            return inflate(inflater, null, false)
        }
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDeslaCommonBinding {
            val root = inflater.inflate(R.layout.dialog_desla_common, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }
        fun bind(rootView: View): DialogDeslaCommonBinding {
            var id = R.id.clImage
            val clImage: ConstraintLayout? = ViewBindings.findChildViewById(rootView, id) as ConstraintLayout?
            if (clImage != null) {
                id = R.id.ivImage
                val ivImage: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
                if (ivImage != null) {
                    // llRoot comes from casting the root rather than a lookup, because
                    // findChildViewById only searches the root's descendants and would not match
                    // the root's own ID. This cast throws ClassCastException if the root is not a
                    // LinearLayout, before tvContent is checked.
                    val llRoot: LinearLayout = (rootView as LinearLayout)
                    id = R.id.tvContent
                    val tvContent: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                    if (tvContent != null) {
                        id = R.id.tvNegative
                        val tvNegative: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                        if (tvNegative != null) {
                            id = R.id.tvPositive
                            val tvPositive: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                            if (tvPositive != null) {
                                id = R.id.tvTitle
                                val tvTitle: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                                if (tvTitle != null) {
                                    id = R.id.vDividerHorizontal
                                    // The dividers are kept as plain Views, so no cast is applied
                                    // and a view of any type with this ID is accepted.
                                    val vDividerHorizontal: View? = ViewBindings.findChildViewById(rootView, id)
                                    if (vDividerHorizontal != null) {
                                        id = R.id.vDividerVertical
                                        val vDividerVertical: View? = ViewBindings.findChildViewById(rootView, id)
                                        if (vDividerVertical != null) {
                                            return DialogDeslaCommonBinding(llRoot, clImage, ivImage, llRoot, tvContent, tvNegative, tvPositive, tvTitle, vDividerHorizontal, vDividerVertical)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id here is the first ID whose lookup failed. For example, if only vDividerVertical
            // is missing, every earlier check passes and the message names vDividerVertical.
            val missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
