/*
 * Creates the binding for the add-playlist row from a LinearLayout root. Both inflate overloads
 * end in bind, which casts the root and passes that same object twice, so llRoot and getRoot() are
 * always the same view.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R

/**
 * Wraps holder_add_playlist, the add-playlist row; it binds only its root (llRoot).
 */
class HolderAddPlaylistBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val llRoot: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderAddPlaylistBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderAddPlaylistBinding {
            // attachToRoot stays false so that inflate returns the row itself rather than parent,
            // which is what bind must receive.
            val root = inflater.inflate(R.layout.holder_add_playlist, parent, false)
            if (attachToParent) {
                // The row is attached by hand only on request; a null parent here throws
                // NullPointerException.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderAddPlaylistBinding {
            // Throws ClassCastException if the root is not a LinearLayout.
            return HolderAddPlaylistBinding(rootView as LinearLayout, rootView)
        }
    }
}
