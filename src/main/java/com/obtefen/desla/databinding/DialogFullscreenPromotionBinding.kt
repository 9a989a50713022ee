/*
 * Binds dialog_fullscreen_promotion, whose root is a FrameLayout rather than a LinearLayout. It
 * holds the ImageViews ivClose and ivPromotionImage and the TextView tvRemainingTime. Both inflate
 * overloads end in bind, which looks up the three children in order. A binding is returned only
 * when all three are present; otherwise bind throws a NullPointerException naming the first absent
 * one.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class DialogFullscreenPromotionBinding private constructor(
    private val rootView: FrameLayout,
    val ivClose: ImageView,
    val ivPromotionImage: ImageView,
    val tvRemainingTime: TextView
) : ViewBinding {

    override fun getRoot(): FrameLayout {
        return rootView
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogFullscreenPromotionBinding {
            return inflate(inflater, null, false)
        }
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFullscreenPromotionBinding {
            val root = inflater.inflate(R.layout.dialog_fullscreen_promotion, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }
        /**
         * id tracks the current lookup so the throw reports the first absent view. For example, if
         * ivClose is found and ivPromotionImage is absent, the message names ivPromotionImage and
         * tvRemainingTime is never looked up.
         */
        fun bind(rootView: View): DialogFullscreenPromotionBinding {
            var id = R.id.ivClose
            val ivClose: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
            if (ivClose != null) {
                id = R.id.ivPromotionImage
                val ivPromotionImage: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
                if (ivPromotionImage != null) {
                    id = R.id.tvRemainingTime
                    val tvRemainingTime: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                    if (tvRemainingTime != null) {
                        // getRoot is typed FrameLayout, so the root must be a FrameLayout or this
                        // cast throws ClassCastException.
                        return DialogFullscreenPromotionBinding((rootView as FrameLayout), ivClose, ivPromotionImage, tvRemainingTime)
                    }
                }
            }
            val missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
