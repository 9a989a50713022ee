/*
 * Binds the playlist card layout, whose only required child is tvCreatePlaylist under a
 * LinearLayout root. bind returns a binding when that child is found and throws otherwise. The
 * inflate methods create R.layout.holder_add_playlist_card and hand it to bind.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class HolderAddPlaylistCardBinding private constructor(
    private val rootView: LinearLayout, @JvmField val tvCreatePlaylist: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): HolderAddPlaylistCardBinding {
            // Only one id is checked, so no running id variable is needed, and the error below
            // names tvCreatePlaylist directly.
            val textView: TextView? = ViewBindings.findChildViewById(view, R.id.tvCreatePlaylist) as TextView?
            if (textView != null) {
                return HolderAddPlaylistCardBinding(view as LinearLayout, textView)
            }
            // This is reached only when the lookup returned null. A child of the wrong type would
            // instead fail the cast above with ClassCastException.
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(R.id.tvCreatePlaylist)))
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): HolderAddPlaylistCardBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * When z is true, the view is added before bind runs, and a null viewGroup then throws at
         * the !!.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater, viewGroup: ViewGroup?, z: Boolean
        ): HolderAddPlaylistCardBinding {
            val inflate: View =
                layoutInflater.inflate(R.layout.holder_add_playlist_card, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
