/*
 * Gives typed access to the dialog_video_viewer layout: an AppBarLayout, a PlayerView and an
 * ImageView under a LinearLayout root. inflate always builds the layout and passes it to bind,
 * which either returns a binding with all three views present or throws naming the first one
 * missing.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class DialogVideoViewerBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val exoPlayerView: PlayerView,
    val ivClose: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogVideoViewerBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DialogVideoViewerBinding {
            val root = inflater.inflate(R.layout.dialog_video_viewer, parent, false)
            // With attachToParent true the root is added to parent before bind runs, and a null
            // parent throws at the !!.
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogVideoViewerBinding {
            // Checks appBarLayout, then exoPlayerView, then ivClose, and id tracks the current one
            // so the exception names the first view not found.
            var id = R.id.appBarLayout
            val appBarLayout = ViewBindings.findChildViewById(rootView, id) as AppBarLayout?
            if (appBarLayout != null) {
              id = R.id.exoPlayerView
              val exoPlayerView = ViewBindings.findChildViewById(rootView, id) as PlayerView?
              if (exoPlayerView != null) {
                id = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById(rootView, id) as ImageView?
                if (ivClose != null) {
                  return DialogVideoViewerBinding((rootView as LinearLayout), appBarLayout, exoPlayerView,
                      ivClose)
                }
              }
            }
            // For example, a layout lacking exoPlayerView stops at the second lookup and the
            // message ends in id/exoPlayerView.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
