/*
 * Inflates holder_my_recommend_dating_user, whose root is a LinearLayout, and binds three required
 * descendants: a CardView, an ImageView and a TextView. Both inflate overloads delegate to bind.
 * bind looks the ids up in order and either returns a binding holding all three or throws, naming
 * the first one missing.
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

/**
 * Only bind constructs this, so no property can be null afterwards.
 */
class HolderMyRecommendDatingUserBinding private constructor(
    private val rootView: LinearLayout,
    val cvPhoto: CardView,
    val ivPhoto: ImageView,
    val tvUserTag: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {

        @JvmStatic fun inflate(inflater: LayoutInflater): HolderMyRecommendDatingUserBinding =
                inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderMyRecommendDatingUserBinding {
            // Inflating with attachToRoot false returns the layout's own root rather than parent,
            // and bind needs that root to look the children up beneath it.
            val view = inflater.inflate(R.layout.holder_my_recommend_dating_user, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): HolderMyRecommendDatingUserBinding {
            val id: Int
            val cvPhoto = ViewBindings.findChildViewById<CardView>(view, R.id.cvPhoto)
            if (cvPhoto == null) {
                id = R.id.cvPhoto
            } else {
                val ivPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPhoto)
                if (ivPhoto == null) {
                    id = R.id.ivPhoto
                } else {
                    val tvUserTag = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserTag)
                    if (tvUserTag == null) {
                        id = R.id.tvUserTag
                    } else {
                        return HolderMyRecommendDatingUserBinding(view as LinearLayout, cvPhoto, ivPhoto, tvUserTag)
                    }
                }
            }
            // This runs only on the failure path, so the name lookup costs nothing when binding
            // succeeds.
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
