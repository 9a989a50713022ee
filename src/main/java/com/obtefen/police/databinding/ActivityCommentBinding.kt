/*
 * Wraps the view tree inflated from R.layout.activity_comment and exposes its twenty-one required
 * child views as typed fields, so callers never look views up by ID themselves. The only way to
 * get an instance is through the companion. inflate builds the tree and hands its root to bind, or
 * bind can be called on an existing root. bind resolves each child in a fixed order, throws on the
 * first one it cannot find, and otherwise passes every reference to the private constructor.
 * getRoot returns the root, which bind requires to be a LinearLayout.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ActivityCommentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val babCommentSection: BottomAppBar,
    @JvmField val clComment: ConstraintLayout,
    @JvmField val etComment: EditText,
    @JvmField val flReplySection: FrameLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivDeleteImage: ImageView,
    @JvmField val ivImageUploaded: ImageView,
    @JvmField val ivQuestion: ImageView,
    @JvmField val ivSend: ImageView,
    @JvmField val ivSticker1: ImageView,
    @JvmField val ivSticker2: ImageView,
    @JvmField val ivUploadImage: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llCommentSection: LinearLayout,
    @JvmField val llEmpty: LinearLayout,
    @JvmField val llImageAndSticker: LinearLayout,
    @JvmField val llImageUploaded: LinearLayout,
    @JvmField val llPostIsDetented: LinearLayout,
    @JvmField val rvComments: RecyclerView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
) : ViewBinding {
    companion object {
        /**
         * This overload uses no parent, so the inflated root gets no layout params from a
         * container and is never attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)
        
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCommentBinding {
            // attachToRoot is always false here. A non-null parent is still passed so
            // LayoutInflater can build layout params for the root from it. Attaching happens
            // separately below, only when asked.
            val root = inflater.inflate(R.layout.activity_comment, parent, false)
            if (attachToParent) {
                // Passing attachToParent = true with a null parent ends here in a
                // NullPointerException from the !! operator.
                parent!!.addView(root)
            }
            // The returned binding wraps the root that was just inflated, whether or not it was
            // added to parent.
            return bind(root)
        }
        
        @JvmStatic
        fun bind(view: View): ActivityCommentBinding {
                // Looks up every required child view; the first missing one is reported by its resource name.
                var id: Int
                // The labeled do/while(false) body runs exactly once and acts as a jump target.
                // Any break@missingId skips the constructor call and lands on the error path after
                // the loop.
                missingId@ do {
                    // id is set before each lookup, so when a break happens it still holds the ID
                    // that failed. The error path relies on this.
                    id = R.id.appBarLayout
                    // The nullable cast lets a missing view come back as null and be handled
                    // below. A view that exists but has a different type would instead fail here
                    // with a ClassCastException.
                    val appBarLayout = ViewBindings.findChildViewById(view, id) as AppBarLayout?
                    if (appBarLayout == null) {
                        break@missingId
                    }
                    id = R.id.babCommentSection
                    val babCommentSection = ViewBindings.findChildViewById(view, id) as BottomAppBar?
                    if (babCommentSection == null) {
                        break@missingId
                    }
                    id = R.id.clComment
                    val clComment = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                    if (clComment == null) {
                        break@missingId
                    }
                    id = R.id.etComment
                    val etComment = ViewBindings.findChildViewById(view, id) as EditText?
                    if (etComment == null) {
                        break@missingId
                    }
                    id = R.id.flReplySection
                    val flReplySection = ViewBindings.findChildViewById(view, id) as FrameLayout?
                    if (flReplySection == null) {
                        break@missingId
                    }
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivBack == null) {
                        break@missingId
                    }
                    id = R.id.ivDeleteImage
                    val ivDeleteImage = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivDeleteImage == null) {
                        break@missingId
                    }
                    id = R.id.ivImageUploaded
                    val ivImageUploaded = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivImageUploaded == null) {
                        break@missingId
                    }
                    id = R.id.ivQuestion
                    val ivQuestion = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivQuestion == null) {
                        break@missingId
                    }
                    id = R.id.ivSend
                    val ivSend = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivSend == null) {
                        break@missingId
                    }
                    id = R.id.ivSticker1
                    val ivSticker1 = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivSticker1 == null) {
                        break@missingId
                    }
                    id = R.id.ivSticker2
                    val ivSticker2 = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivSticker2 == null) {
                        break@missingId
                    }
                    id = R.id.ivUploadImage
                    val ivUploadImage = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivUploadImage == null) {
                        break@missingId
                    }
                    id = R.id.ivUserAvatar
                    val ivUserAvatar = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivUserAvatar == null) {
                        break@missingId
                    }
                    id = R.id.llCommentSection
                    val llCommentSection = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llCommentSection == null) {
                        break@missingId
                    }
                    id = R.id.llEmpty
                    val llEmpty = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llEmpty == null) {
                        break@missingId
                    }
                    id = R.id.llImageAndSticker
                    val llImageAndSticker = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llImageAndSticker == null) {
                        break@missingId
                    }
                    id = R.id.llImageUploaded
                    val llImageUploaded = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llImageUploaded == null) {
                        break@missingId
                    }
                    id = R.id.llPostIsDetented
                    val llPostIsDetented = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llPostIsDetented == null) {
                        break@missingId
                    }
                    id = R.id.rvComments
                    val rvComments = ViewBindings.findChildViewById(view, id) as RecyclerView?
                    if (rvComments == null) {
                        break@missingId
                    }
                    // The order of these checks decides which ID is reported when several views
                    // are missing. The first one in this sequence wins.
                    id = R.id.swipeRefreshLayout
                    val swipeRefreshLayout = ViewBindings.findChildViewById(view, id) as SwipeRefreshLayout?
                    if (swipeRefreshLayout == null) {
                        break@missingId
                    }

                    // This runs only after all twenty-one lookups returned non-null. The root cast
                    // throws ClassCastException if the layout's outermost element is not a
                    // LinearLayout.
                    return ActivityCommentBinding(
                        view as LinearLayout, appBarLayout, babCommentSection, clComment, etComment,
                            flReplySection, ivBack, ivDeleteImage, ivImageUploaded, ivQuestion,
                            ivSend, ivSticker1, ivSticker2, ivUploadImage, ivUserAvatar,
                            llCommentSection, llEmpty, llImageAndSticker, llImageUploaded,
                            llPostIsDetented, rvComments, swipeRefreshLayout)
                }
                // The condition is constant false, so control reaches the next line only through a
                // break, never by finishing the body.
                while (false)
                // getResourceName turns the failing ID into "package:type/entry" form. For
                // example, if etComment is absent, id equals R.id.etComment and the name ends in
                // ":id/etComment".
                val resourceName = view.resources.getResourceName(id)
                // A missing view is reported as a NullPointerException, not returned as null. A
                // caller that gets a binding back therefore holds all required views.
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
    }

    /**
     * This overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers
     * can use layout-specific API without casting.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }
}
