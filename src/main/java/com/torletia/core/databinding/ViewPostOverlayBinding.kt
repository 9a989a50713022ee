/*
 * Binds an overlay layout whose LinearLayout root holds an AppBarLayout and a close ImageView.
 * Inflate creates the view and passes it to bind. bind looks up both children, throws a
 * NullPointerException naming the first missing ID, and only then casts the root to LinearLayout.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class ViewPostOverlayBinding private constructor(private val rootView: LinearLayout, @JvmField val appBarLayout: AppBarLayout, @JvmField val ivClose: ImageView) :
    ViewBinding {
   override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ViewPostOverlayBinding {
            // The app bar is checked before the close button, so when both are missing the message
            // names appBarLayout.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout? ?: run {
                val missingId = view.getResources().getResourceName(R.id.appBarLayout)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val ivClose = ViewBindings.findChildViewById(view, R.id.ivClose) as ImageView? ?: run {
                val missingId = view.getResources().getResourceName(R.id.ivClose)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            return  ViewPostOverlayBinding( view as LinearLayout, appBarLayout, ivClose)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewPostOverlayBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ViewPostOverlayBinding {
            // The parent only informs layout params here; attachment happens in the addView call,
            // which needs a non-null parent.
            val view = inflater.inflate( R.layout.view_post_overlay, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }
    }
}
