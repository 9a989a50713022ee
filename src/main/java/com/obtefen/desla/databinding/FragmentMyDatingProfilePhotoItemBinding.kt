/*
 * Gives typed access to the views of the fragment_my_dating_profile_photo_item layout, whose root
 * must be a NestedScrollView. Either inflate creates the view tree and passes it to bind, or bind
 * is called directly on a view inflated elsewhere. bind looks up each required child by ID and
 * either returns one holder of all of them or throws. The constructor is private, so bind is the
 * only way to build a binding, and every field is non-null once one exists.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.desla.mvvm.view.profile.DatingMandatoryPhotoView
import com.obtefen.desla.mvvm.view.profile.DatingPhotoView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentMyDatingProfilePhotoItemBinding private constructor(
    private val rootView: NestedScrollView,
    @JvmField val datingMandatoryPhotoView: DatingMandatoryPhotoView,
    @JvmField val datingPhotoView: DatingPhotoView,
    @JvmField val llCardFrame: LinearLayout,
    @JvmField val llMyCardFrame: LinearLayout,
    @JvmField val llMyPhotos: LinearLayout,
    @JvmField val llRealPhotoHint: LinearLayout,
    @JvmField val rvCardFrame: RecyclerView,
    @JvmField val tvInfoCompletionDescription: TextView,
    @JvmField val tvInfoCompletionTitle: TextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMyDatingProfilePhotoItemBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentMyDatingProfilePhotoItemBinding {
            // The parent is passed with attachToRoot false, so the inflater can use the parent's
            // layout params while the add is left to the next step. If attachToParent is true and
            // parent is null, the !! throws NullPointerException before bind runs.
            val root = inflater.inflate(R.layout.fragment_my_dating_profile_photo_item, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentMyDatingProfilePhotoItemBinding {
            var id = R.id.datingMandatoryPhotoView
            // The labeled do-while(false) runs exactly once and serves as a block that any failed
            // lookup can break out of. id is set before each lookup, so after a break it names the
            // view that was missing. Example: if llMyPhotos is absent, the break leaves id at
            // R.id.llMyPhotos, and that ID ends up in the exception message.
            id@ do {
                // If a view exists under this ID but has another type, the cast throws
                // ClassCastException and the break is never reached.
                val datingMandatoryPhotoView = ViewBindings.findChildViewById(rootView, R.id.datingMandatoryPhotoView) as DatingMandatoryPhotoView? ?: break@id
                id = R.id.datingPhotoView
                val datingPhotoView = ViewBindings.findChildViewById(rootView, R.id.datingPhotoView) as DatingPhotoView? ?: break@id
                id = R.id.llCardFrame
                val llCardFrame = ViewBindings.findChildViewById(rootView, R.id.llCardFrame) as LinearLayout? ?: break@id
                id = R.id.llMyCardFrame
                val llMyCardFrame = ViewBindings.findChildViewById(rootView, R.id.llMyCardFrame) as LinearLayout? ?: break@id
                id = R.id.llMyPhotos
                val llMyPhotos = ViewBindings.findChildViewById(rootView, R.id.llMyPhotos) as LinearLayout? ?: break@id
                id = R.id.llRealPhotoHint
                val llRealPhotoHint = ViewBindings.findChildViewById(rootView, R.id.llRealPhotoHint) as LinearLayout? ?: break@id
                id = R.id.rvCardFrame
                val rvCardFrame = ViewBindings.findChildViewById(rootView, R.id.rvCardFrame) as RecyclerView? ?: break@id
                id = R.id.tvInfoCompletionDescription
                val tvInfoCompletionDescription = ViewBindings.findChildViewById(rootView, R.id.tvInfoCompletionDescription) as TextView? ?: break@id
                id = R.id.tvInfoCompletionTitle
                val tvInfoCompletionTitle = ViewBindings.findChildViewById(rootView, R.id.tvInfoCompletionTitle) as TextView? ?: break@id
                // The root is cast only here, after all children were found. A root that is not a
                // NestedScrollView therefore throws ClassCastException, not the missing-view
                // error.
                return FragmentMyDatingProfilePhotoItemBinding(
                    rootView = rootView as NestedScrollView,
                    datingMandatoryPhotoView = datingMandatoryPhotoView,
                    datingPhotoView = datingPhotoView,
                    llCardFrame = llCardFrame,
                    llMyCardFrame = llMyCardFrame,
                    llMyPhotos = llMyPhotos,
                    llRealPhotoHint = llRealPhotoHint,
                    rvCardFrame = rvCardFrame,
                    tvInfoCompletionDescription = tvInfoCompletionDescription,
                    tvInfoCompletionTitle = tvInfoCompletionTitle,
                )
            } while (false)
            // getResourceName gives the package:type/entry form, so the message shows the ID's
            // name instead of its integer value.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
