/*
 * Holds typed references to the twenty-one required child views of R.layout.activity_create_post,
 * including the app's own VoteOptionsView and a FlexboxLayout. A binding is obtained through the
 * companion. inflate builds the tree and passes its root to bind, and bind can also be applied on
 * its own. bind looks up each child by ID in a fixed order, throws a NullPointerException that
 * names the first absent ID, and otherwise passes all references to the private constructor.
 * getRoot exposes the root, which bind casts to LinearLayout.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.post.vote.VoteOptionsView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ActivityCreatePostBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val etPostContent: EditText,
    @JvmField val etPostTitle: EditText,
    @JvmField val flFacilityTags: FrameLayout,
    @JvmField val flexboxLayoutFacilityTags: FlexboxLayout,
    @JvmField val ivAddVoteOptions: ImageView,
    @JvmField val ivOfficialBadge: ImageView,
    @JvmField val ivUploadPhoto: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llAuthorInfo: LinearLayout,
    @JvmField val llCategory: LinearLayout,
    @JvmField val llEmptyFacilityTag: LinearLayout,
    @JvmField val llImageUploaded: LinearLayout,
    @JvmField val llPostContent: LinearLayout,
    @JvmField val llVoteOptions: LinearLayout,
    @JvmField val rvImages: RecyclerView,
    @JvmField val tvAuthorName: TextView,
    @JvmField val tvCancel: TextView,
    @JvmField val tvCategory: TextView,
    @JvmField val tvPublish: TextView,
    @JvmField val voteOptionsView: VoteOptionsView,
) : ViewBinding {
    companion object {
        /**
         * This delegates with a null parent and attachToParent = false, so the root has no
         * container-derived layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)
        
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCreatePostBinding {
            // Inflation never attaches the root. The parent, if given, only supplies layout
            // params, and attaching is done by hand on the next lines.
            val root = inflater.inflate(R.layout.activity_create_post, parent, false)
            if (attachToParent) {
                // This attaches the root only on request. If attachToParent is true but parent is
                // null, the !! operator throws a NullPointerException before bind runs.
                parent!!.addView(root)
            }
            // The binding is built from the freshly inflated root, whether or not it was attached.
            return bind(root)
        }
        
        @JvmStatic
        fun bind(view: View): ActivityCreatePostBinding {
                // Looks up every required child view; the first missing one is reported by its resource name.
                var id: Int
                // The labeled do/while(false) runs its body once. Each failed lookup breaks out to
                // the shared error path, skipping the return at the end of the body.
                missingId@ do {
                    // id is updated before each lookup, so after a break it identifies exactly
                    // which view was missing.
                    id = R.id.appBarLayout
                    val appBarLayout = ViewBindings.findChildViewById(view, id) as AppBarLayout?
                    if (appBarLayout == null) {
                        break@missingId
                    }
                    id = R.id.etPostContent
                    val etPostContent = ViewBindings.findChildViewById(view, id) as EditText?
                    if (etPostContent == null) {
                        break@missingId
                    }
                    id = R.id.etPostTitle
                    val etPostTitle = ViewBindings.findChildViewById(view, id) as EditText?
                    if (etPostTitle == null) {
                        break@missingId
                    }
                    id = R.id.flFacilityTags
                    val flFacilityTags = ViewBindings.findChildViewById(view, id) as FrameLayout?
                    if (flFacilityTags == null) {
                        break@missingId
                    }
                    // The FlexboxLayout type comes from an external library, so the layout must
                    // declare this element with the same class for the cast to succeed.
                    id = R.id.flexboxLayoutFacilityTags
                    val flexboxLayoutFacilityTags = ViewBindings.findChildViewById(view, id) as FlexboxLayout?
                    if (flexboxLayoutFacilityTags == null) {
                        break@missingId
                    }
                    id = R.id.ivAddVoteOptions
                    val ivAddVoteOptions = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivAddVoteOptions == null) {
                        break@missingId
                    }
                    id = R.id.ivOfficialBadge
                    val ivOfficialBadge = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivOfficialBadge == null) {
                        break@missingId
                    }
                    id = R.id.ivUploadPhoto
                    val ivUploadPhoto = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivUploadPhoto == null) {
                        break@missingId
                    }
                    id = R.id.ivUserAvatar
                    val ivUserAvatar = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivUserAvatar == null) {
                        break@missingId
                    }
                    id = R.id.llAuthorInfo
                    val llAuthorInfo = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llAuthorInfo == null) {
                        break@missingId
                    }
                    id = R.id.llCategory
                    val llCategory = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llCategory == null) {
                        break@missingId
                    }
                    id = R.id.llEmptyFacilityTag
                    val llEmptyFacilityTag = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llEmptyFacilityTag == null) {
                        break@missingId
                    }
                    id = R.id.llImageUploaded
                    val llImageUploaded = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llImageUploaded == null) {
                        break@missingId
                    }
                    id = R.id.llPostContent
                    val llPostContent = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llPostContent == null) {
                        break@missingId
                    }
                    id = R.id.llVoteOptions
                    val llVoteOptions = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llVoteOptions == null) {
                        break@missingId
                    }
                    id = R.id.rvImages
                    val rvImages = ViewBindings.findChildViewById(view, id) as RecyclerView?
                    if (rvImages == null) {
                        break@missingId
                    }
                    id = R.id.tvAuthorName
                    val tvAuthorName = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvAuthorName == null) {
                        break@missingId
                    }
                    id = R.id.tvCancel
                    val tvCancel = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvCancel == null) {
                        break@missingId
                    }
                    id = R.id.tvCategory
                    val tvCategory = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvCategory == null) {
                        break@missingId
                    }
                    id = R.id.tvPublish
                    val tvPublish = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvPublish == null) {
                        break@missingId
                    }
                    // VoteOptionsView is an app-defined view. If the element with this ID has
                    // another class, the cast throws ClassCastException instead of reaching the
                    // missing-view path.
                    id = R.id.voteOptionsView
                    val voteOptionsView = ViewBindings.findChildViewById(view, id) as VoteOptionsView?
                    if (voteOptionsView == null) {
                        break@missingId
                    }

                    // This is reached only when every lookup returned non-null. The root must also
                    // be a LinearLayout, or this cast throws before the binding is created.
                    return ActivityCreatePostBinding(view as LinearLayout, appBarLayout,
                            etPostContent, etPostTitle, flFacilityTags, flexboxLayoutFacilityTags,
                            ivAddVoteOptions, ivOfficialBadge, ivUploadPhoto, ivUserAvatar,
                            llAuthorInfo, llCategory, llEmptyFacilityTag, llImageUploaded,
                            llPostContent, llVoteOptions, rvImages, tvAuthorName, tvCancel,
                            tvCategory, tvPublish, voteOptionsView)
                }
                // With a constant false condition the loop never repeats, so the lines below run
                // only after a break@missingId.
                while (false)
                // For example, if tvPublish is missing, id still holds R.id.tvPublish and the
                // resource name ends in ":id/tvPublish".
                val resourceName = view.resources.getResourceName(id)
                // The absent view is signalled by throwing, not by returning null, so callers of
                // bind and inflate never receive a partly filled binding.
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
    }

    /**
     * This overrides ViewBinding.getRoot with the LinearLayout type stored by bind.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }
}
