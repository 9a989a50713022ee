/*
 * Binds the holder_my_dating_photo layout: inflation yields a CardView root, and bind finds four
 * ImageView children beneath it by id before handing all five references to the private
 * constructor. Either inflate overload ends in bind, which either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * Each ImageView property is non-null because bind constructs the object only after all four
 * lookups succeed.
 */
class HolderMyDatingPhotoBinding private constructor(
    private val rootView: CardView,
    val ivAdd: ImageView,
    val ivBackground: ImageView,
    val ivDelete: ImageView,
    val ivPhoto: ImageView,
) : ViewBinding {

    override fun getRoot(): CardView = rootView

    companion object {

        @JvmStatic fun inflate(inflater: LayoutInflater): HolderMyDatingPhotoBinding =
                inflate(inflater, null, false)

        /**
         * The parent supplies layout params even when attachToParent is false. A true flag with a
         * null parent fails at the parent!! below.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderMyDatingPhotoBinding {
            val view = inflater.inflate(R.layout.holder_my_dating_photo, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): HolderMyDatingPhotoBinding {
            val id: Int
            val ivAdd = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAdd)
            if (ivAdd == null) {
                id = R.id.ivAdd
            } else {
                val ivBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBackground)
                if (ivBackground == null) {
                    id = R.id.ivBackground
                } else {
                    val ivDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDelete)
                    if (ivDelete == null) {
                        id = R.id.ivDelete
                    } else {
                        val ivPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPhoto)
                        if (ivPhoto == null) {
                            id = R.id.ivPhoto
                        } else {
                            // The CardView cast runs only after every lookup has passed. A layout
                            // missing ivPhoto reports that id even if its root is also the wrong
                            // type.
                            return HolderMyDatingPhotoBinding(view as CardView, ivAdd, ivBackground, ivDelete, ivPhoto)
                        }
                    }
                }
            }
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
