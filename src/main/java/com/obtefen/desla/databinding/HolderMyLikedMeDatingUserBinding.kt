/*
 * Wraps the holder_my_liked_me_dating_user layout, whose root is a LinearLayout, and exposes a
 * CardView, an ImageView and two TextViews found below it. Inflation goes through bind, which
 * checks cvPhoto, ivPhoto, tvUserCount and tvUserTag in that order and throws on the first absent
 * one. A returned binding therefore always holds all four.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderMyLikedMeDatingUserBinding private constructor(
    private val rootView: LinearLayout,
    val cvPhoto: CardView,
    val ivPhoto: ImageView,
    val tvUserCount: TextView,
    val tvUserTag: TextView,
) : ViewBinding {

    /**
     * Narrowed to LinearLayout so callers can use its members on the root without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {

        @JvmStatic fun inflate(inflater: LayoutInflater): HolderMyLikedMeDatingUserBinding =
                inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderMyLikedMeDatingUserBinding {
            val view = inflater.inflate(R.layout.holder_my_liked_me_dating_user, parent, false)
            if (attachToParent) {
                // Added by hand because the inflater was told not to attach, which keeps the
                // returned view the inflated root instead of parent.
                parent!!.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): HolderMyLikedMeDatingUserBinding {
            val id: Int
            val cvPhoto = ViewBindings.findChildViewById<CardView>(view, R.id.cvPhoto)
            if (cvPhoto == null) {
                id = R.id.cvPhoto
            } else {
                val ivPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPhoto)
                if (ivPhoto == null) {
                    id = R.id.ivPhoto
                } else {
                    val tvUserCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserCount)
                    if (tvUserCount == null) {
                        id = R.id.tvUserCount
                    } else {
                        val tvUserTag = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserTag)
                        if (tvUserTag == null) {
                            id = R.id.tvUserTag
                        } else {
                            return HolderMyLikedMeDatingUserBinding(view as LinearLayout, cvPhoto, ivPhoto, tvUserCount, tvUserTag)
                        }
                    }
                }
            }
            // Example: with the first three children present and tvUserTag absent, id is
            // R.id.tvUserTag here and the message ends with id/tvUserTag.
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
