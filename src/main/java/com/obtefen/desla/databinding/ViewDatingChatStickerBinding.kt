/*
 * Inflates view_dating_chat_sticker and binds its LinearLayout root together with a FrameLayout,
 * an ImageView and a RecyclerView found among its descendants. bind checks flLineLink, then
 * ivStickerLineLink, then rvStickers. It stops at the first absent id and throws a
 * NullPointerException that names it; otherwise it returns a binding whose properties are all
 * non-null.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class ViewDatingChatStickerBinding private constructor(
    private val rootView: LinearLayout,
    val flLineLink: FrameLayout,
    val ivStickerLineLink: ImageView,
    val rvStickers: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {

        @JvmStatic fun inflate(inflater: LayoutInflater): ViewDatingChatStickerBinding =
                inflate(inflater, null, false)

        /**
         * A true attachToParent with a null parent is rejected by the !! below with a
         * NullPointerException. A false flag accepts a null parent.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewDatingChatStickerBinding {
            val view = inflater.inflate(R.layout.view_dating_chat_sticker, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): ViewDatingChatStickerBinding {
            val id: Int
            // Only descendants are searched, so an id on the root LinearLayout itself would not
            // satisfy this lookup.
            val flLineLink = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flLineLink)
            if (flLineLink == null) {
                id = R.id.flLineLink
            } else {
                val ivStickerLineLink = ViewBindings.findChildViewById<ImageView>(view, R.id.ivStickerLineLink)
                if (ivStickerLineLink == null) {
                    id = R.id.ivStickerLineLink
                } else {
                    val rvStickers = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvStickers)
                    if (rvStickers == null) {
                        id = R.id.rvStickers
                    } else {
                        // The root is cast last, after all three children are found, so a missing
                        // child is reported before a wrong root type could be.
                        return ViewDatingChatStickerBinding(view as LinearLayout, flLineLink, ivStickerLineLink, rvStickers)
                    }
                }
            }
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
