/*
 * Holds typed references to the photo step of registration: the app bar, title, back icon, next
 * button and a custom DatingMandatoryPhotoView. inflate creates the layout and hands the root to
 * bind. bind locates all five children and builds the object through the private constructor, or
 * throws a NullPointerException naming the first ID it cannot locate. The binding only exposes the
 * photo view; picking or showing photos is left to DatingMandatoryPhotoView and the code that uses
 * it.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.desla.mvvm.view.profile.DatingMandatoryPhotoView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class FragmentDatingRegistrationPhotoItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val datingMandatoryPhotoView: DatingMandatoryPhotoView,
    @JvmField val ivBack: ImageView,
    @JvmField val tvBtnNext: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingRegistrationPhotoItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingRegistrationPhotoItemBinding {
            val root = inflater.inflate(
                R.layout.fragment_dating_registration_photo_item,
                parent,
                false
            )
            // Passing true with a null parent fails on the non-null assertion below, so a Java
            // caller that passes null must also pass false.
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingRegistrationPhotoItemBinding {
            val appBarLayout =
                ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.appBarLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The custom view is found the same way as framework widgets. findChildViewById
            // matches by ID only, and the class is checked only by the cast.
            val datingMandatoryPhotoView =
                ViewBindings.findChildViewById(rootView, R.id.datingMandatoryPhotoView) as DatingMandatoryPhotoView?
            if (datingMandatoryPhotoView == null) {
                val missingId = rootView.resources.getResourceName(R.id.datingMandatoryPhotoView)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val ivBack =
                ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
            if (ivBack == null) {
                val missingId = rootView.resources.getResourceName(R.id.ivBack)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvBtnNext =
                ViewBindings.findChildViewById(rootView, R.id.tvBtnNext) as TextView?
            if (tvBtnNext == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvBtnNext)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvTitle =
                ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
            if (tvTitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvTitle)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // rootView is cast here, after every child check. A root that is not a LinearLayout is
            // therefore reported only once all five IDs have been found.
            return FragmentDatingRegistrationPhotoItemBinding(
                rootView as LinearLayout,
                appBarLayout, datingMandatoryPhotoView, ivBack, tvBtnNext, tvTitle
            )
        }
    }
}
