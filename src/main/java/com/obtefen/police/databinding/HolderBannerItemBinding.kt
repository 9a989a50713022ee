/*
 * Binds the banner item layout, requiring only the ivImage child under a LinearLayout root. bind
 * throws with the resource name of ivImage when it is missing. The inflate methods create
 * R.layout.holder_banner_item and pass it to bind.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class HolderBannerItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivImage: ImageView,
    @JvmField val llRoot: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): HolderBannerItemBinding {
            val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.ivImage) as ImageView?
            if (imageView != null) {
                // The root is reused as llRoot, so the binding exposes one view under two names.
                // The cast throws ClassCastException if the root is not a LinearLayout.
                val linearLayout: LinearLayout = view as LinearLayout
                return HolderBannerItemBinding(linearLayout, imageView, linearLayout)
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(R.id.ivImage)))
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): HolderBannerItemBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * When z is true, the inflated view is added to viewGroup before bind runs. If viewGroup
         * is null in that case, the !! throws before binding.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater, viewGroup: ViewGroup?, z: Boolean
        ): HolderBannerItemBinding {
            val inflate: View =
                layoutInflater.inflate(R.layout.holder_banner_item, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
