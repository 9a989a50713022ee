/*
 * Binds activity_share_image_preview, whose root ConstraintLayout is also exposed as clRoot, along
 * with four ImageViews and a button-row LinearLayout. The inflate overloads funnel into bind,
 * which casts the root first and then resolves the remaining children by id in order. A root that
 * is not a ConstraintLayout fails at once with a ClassCastException, before any child is checked.
 * A missing child yields a NullPointerException naming it.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

class ActivityShareImagePreviewBinding private constructor(
    private val rootView: ConstraintLayout,
    val clRoot: ConstraintLayout,
    val ivDownload: ImageView,
    val ivImagePreview: ImageView,
    val ivShare: ImageView,
    val ivShareLine: ImageView,
    val llButtonArea: LinearLayout
) : ViewBinding {

    override fun getRoot(): ConstraintLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityShareImagePreviewBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityShareImagePreviewBinding {
            val root: View = inflater.inflate(R.layout.activity_share_image_preview, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityShareImagePreviewBinding {
            // clRoot is the root itself rather than a child, and ViewBindings.findChildViewById
            // only searches the root's descendants. It is therefore obtained by casting, and the
            // same object is passed for both rootView and clRoot.
            val clRoot: ConstraintLayout = rootView as ConstraintLayout
            // Tracking starts at ivDownload because clRoot needs no lookup. If ivShare is missing,
            // id holds R.id.ivShare when the labeled block is left.
            var id: Int = R.id.ivDownload
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val ivDownload: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivImagePreview
                val ivImagePreview: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivShare
                val ivShare: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivShareLine
                val ivShareLine: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llButtonArea
                val llButtonArea: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return ActivityShareImagePreviewBinding(
                    clRoot, clRoot, ivDownload, ivImagePreview, ivShare,
                    ivShareLine, llButtonArea
                )
            }
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
