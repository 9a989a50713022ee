/*
 * Inflates view_dating_mandatory_photo and binds its LinearLayout root plus twelve required
 * descendants: three ConstraintLayouts and nine ImageViews. By name these form daily, hobby and
 * work sets of container, photo, background and upload views. Both inflate overloads hand the
 * inflated root to bind, the only caller of the private constructor. bind looks the twelve ids up
 * one after another and returns only if every one is found. Otherwise it throws naming the first
 * absent id, so a partially filled binding is never returned.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * bind passes the twelve views positionally in this order. Because nine of them share the
 * ImageView type, reordering these parameters without reordering that call would still compile but
 * attach views to the wrong properties.
 */
class ViewDatingMandatoryPhotoBinding private constructor(
    private val rootView: LinearLayout,
    val clDailyPhoto: ConstraintLayout,
    val clHobbyPhoto: ConstraintLayout,
    val clWorkPhoto: ConstraintLayout,
    val ivDailyPhoto: ImageView,
    val ivDailyPhotoBackground: ImageView,
    val ivHobbyPhoto: ImageView,
    val ivHobbyPhotoBackground: ImageView,
    val ivUploadDailyPhoto: ImageView,
    val ivUploadHobbyPhoto: ImageView,
    val ivUploadWorkPhoto: ImageView,
    val ivWorkPhoto: ImageView,
    val ivWorkPhotoBackground: ImageView,
) : ViewBinding {

    /**
     * Returns the LinearLayout root so callers get its concrete type without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {

        /**
         * Detached inflation: with no parent, the root's layout_ attributes produce no
         * LayoutParams until the view is added somewhere.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ViewDatingMandatoryPhotoBinding =
                inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewDatingMandatoryPhotoBinding {
            // attachToRoot is always false so the inflater returns this layout's root. The parent
            // argument still shapes the root's LayoutParams.
            val view = inflater.inflate(R.layout.view_dating_mandatory_photo, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        /**
         * Lookup order is alphabetical by id, containers before ImageViews. Example: if
         * ivHobbyPhoto and ivWorkPhoto are both missing, the walk passes clDailyPhoto through
         * ivDailyPhotoBackground and stops at ivHobbyPhoto. The exception names only that id, and
         * ivWorkPhoto is never checked.
         */
        fun bind(view: View): ViewDatingMandatoryPhotoBinding {
            // Set exactly once on whichever branch fails, so it is always initialised when control
            // reaches getResourceName.
            val id: Int
            val clDailyPhoto = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDailyPhoto)
            if (clDailyPhoto == null) {
                id = R.id.clDailyPhoto
            } else {
                val clHobbyPhoto = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clHobbyPhoto)
                if (clHobbyPhoto == null) {
                    id = R.id.clHobbyPhoto
                } else {
                    val clWorkPhoto = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clWorkPhoto)
                    if (clWorkPhoto == null) {
                        id = R.id.clWorkPhoto
                    } else {
                        val ivDailyPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDailyPhoto)
                        if (ivDailyPhoto == null) {
                            id = R.id.ivDailyPhoto
                        } else {
                            val ivDailyPhotoBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDailyPhotoBackground)
                            if (ivDailyPhotoBackground == null) {
                                id = R.id.ivDailyPhotoBackground
                            } else {
                                val ivHobbyPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivHobbyPhoto)
                                if (ivHobbyPhoto == null) {
                                    id = R.id.ivHobbyPhoto
                                } else {
                                    val ivHobbyPhotoBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.ivHobbyPhotoBackground)
                                    if (ivHobbyPhotoBackground == null) {
                                        id = R.id.ivHobbyPhotoBackground
                                    } else {
                                        val ivUploadDailyPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUploadDailyPhoto)
                                        if (ivUploadDailyPhoto == null) {
                                            id = R.id.ivUploadDailyPhoto
                                        } else {
                                            val ivUploadHobbyPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUploadHobbyPhoto)
                                            if (ivUploadHobbyPhoto == null) {
                                                id = R.id.ivUploadHobbyPhoto
                                            } else {
                                                val ivUploadWorkPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUploadWorkPhoto)
                                                if (ivUploadWorkPhoto == null) {
                                                    id = R.id.ivUploadWorkPhoto
                                                } else {
                                                    val ivWorkPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivWorkPhoto)
                                                    if (ivWorkPhoto == null) {
                                                        id = R.id.ivWorkPhoto
                                                    } else {
                                                        val ivWorkPhotoBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.ivWorkPhotoBackground)
                                                        if (ivWorkPhotoBackground == null) {
                                                            id = R.id.ivWorkPhotoBackground
                                                        } else {
                                                            // The cast to LinearLayout runs only after all
                                                            // twelve lookups succeed, so a missing child is
                                                            // reported before a wrong root type could raise
                                                            // ClassCastException.
                                                            return ViewDatingMandatoryPhotoBinding(view as LinearLayout, clDailyPhoto, clHobbyPhoto, clWorkPhoto, ivDailyPhoto, ivDailyPhotoBackground, ivHobbyPhoto, ivHobbyPhotoBackground, ivUploadDailyPhoto, ivUploadHobbyPhoto, ivUploadWorkPhoto, ivWorkPhoto, ivWorkPhotoBackground)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Converts the numeric id into its resource name so the message ends in an entry such
            // as id/ivWorkPhoto. An id these resources do not know would throw
            // Resources.NotFoundException here instead.
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
