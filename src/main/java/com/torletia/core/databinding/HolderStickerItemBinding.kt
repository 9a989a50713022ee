/*
 * Wraps a sticker item layout: a ConstraintLayout root holding one required ImageView. Both
 * inflate overloads build the view and hand its root to bind, which resolves the image view and
 * fails if it is absent.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class HolderStickerItemBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val clRoot: ConstraintLayout,
    @JvmField val ivSticker: ImageView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): HolderStickerItemBinding {
            // The root is cast before the child lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException first.
            val constraintLayout = view as ConstraintLayout
            val ivSticker = ViewBindings.findChildViewById(view, R.id.ivSticker) as ImageView? ?: run {
                val missingId = view.resources.getResourceName(R.id.ivSticker)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // The root is passed twice, so clRoot and getRoot() return the same view.
            return HolderStickerItemBinding(constraintLayout, constraintLayout, ivSticker)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderStickerItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderStickerItemBinding {
            val root = inflater.inflate(R.layout.holder_sticker_item, parent, false)
            if (attachToParent) {
                // Requires a non-null parent whenever attachToParent is true.
                parent!!.addView(root)
            }
            return bind(root)
        }
    }
}
