/*
 * Binds the add poll option layout. The root LinearLayout and the ivAdd image are the only views
 * involved. bind checks for ivAdd and throws with its resource name if it is absent. The inflate
 * methods create R.layout.holder_add_poll_option and return the result of bind.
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

class HolderAddPollOptionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivAdd: ImageView,
    @JvmField val llRoot: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): HolderAddPollOptionBinding {
            val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.ivAdd) as ImageView?
            if (imageView != null) {
                // llRoot and rootView are the same object here, because the root itself is passed
                // for both constructor arguments. Changing one therefore changes the other.
                val linearLayout: LinearLayout = view as LinearLayout
                return HolderAddPollOptionBinding(linearLayout, imageView, linearLayout)
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(R.id.ivAdd)))
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): HolderAddPollOptionBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * The view is inflated unattached and then added only when z is true. A z of true with a
         * null viewGroup throws at the !!, and a bind failure after addView leaves the view
         * attached.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            z: Boolean
        ): HolderAddPollOptionBinding {
            val inflate: View =
                layoutInflater.inflate(R.layout.holder_add_poll_option, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
