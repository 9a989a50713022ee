/*
 * Builds the post card binding: a CardView root plus forty required child views, held as public
 * fields. Both inflate overloads inflate holder_post_info and hand the root to bind. bind looks up
 * every child by id in a fixed order and stops with an exception at the first one that is missing.
 * Only after all forty are found does it cast the root and call the private constructor with every
 * view in parameter order. The binding only holds references; it sets no text, images or
 * visibility.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.torletia.core.component.others.imageslider.PlutoView
import com.obtefen.police.R
import io.github.armcha.autolink.AutoLinkTextView

/**
 * Binding for holder_post_info, the post card of the post lists. llPostInfo holds the post itself
 * and flBlurImage the blurred placeholder shown for a blocked post.
 */
class HolderPostInfoBinding private constructor(
    private val rootView: CardView,
    @JvmField val clImages: ConstraintLayout,
    @JvmField val flBlurImage: FrameLayout,
    @JvmField val flTags: FlexboxLayout,
    @JvmField val flUpvote: FrameLayout,
    @JvmField val ivBlurImage: ImageView,
    @JvmField val ivComment: ImageView,
    @JvmField val ivEditPost: ImageView,
    @JvmField val ivOfficialBadge: ImageView,
    @JvmField val ivSave: ImageView,
    @JvmField val ivShare: ImageView,
    @JvmField val ivUpvote: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llComment: LinearLayout,
    @JvmField val llPostInfo: LinearLayout,
    @JvmField val llSave: LinearLayout,
    @JvmField val llShare: LinearLayout,
    @JvmField val llSuperLike: LinearLayout,
    @JvmField val llUpvote: LinearLayout,
    @JvmField val llUpvoteSuperLike: LinearLayout,
    @JvmField val llVotes: LinearLayout,
    @JvmField val rvImages: PlutoView,
    @JvmField val rvVotes: RecyclerView,
    @JvmField val tvAuthorDepartment: TextView,
    @JvmField val tvAuthorName: TextView,
    @JvmField val tvCategory: TextView,
    @JvmField val tvIsDetented: TextView,
    @JvmField val tvPostComment: TextView,
    @JvmField val tvPostContent: AutoLinkTextView,
    @JvmField val tvPostNumber: TextView,
    @JvmField val tvPostSave: TextView,
    @JvmField val tvPostShare: TextView,
    @JvmField val tvPostTime: TextView,
    @JvmField val tvPostTitle: TextView,
    @JvmField val tvPostUpvote: TextView,
    @JvmField val tvReadMore: TextView,
    @JvmField val tvSuperLike: TextView,
    @JvmField val tvUserUpvoteCount: TextView,
    @JvmField val tvVoteDescription: TextView,
    @JvmField val tvVoteResult: TextView,
    @JvmField val vDivider: View
) : ViewBinding {
    // Typed as CardView rather than View, so callers get the card's API without a cast; it is the
    // same object bind received.
    override fun getRoot(): CardView = rootView

    // @JvmStatic on each factory lets Java callers use them as static methods of the binding
    // class.
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderPostInfoBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderPostInfoBinding {
            // attachToRoot is always false here: with true, inflate would return parent instead of
            // the card, and bind would search and cast the wrong view.
            val view = inflater.inflate(R.layout.holder_post_info, parent, false)
            if (attachToParent) {
                // The card is added by hand only when asked; a null parent at this point throws
                // NullPointerException from the !!.
                parent!!.addView(view)
            }
            // bind does not depend on how the view was created, so a card root inflated elsewhere
            // can also be passed to it directly.
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): HolderPostInfoBinding {
            // Each required view is searched among the root's descendants, in this order; the
            // first one absent throws a NullPointerException naming its resource.
            val clImages = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clImages)
            // If this first lookup fails, no other view is searched. After this check, clImages is
            // smart-cast to non-null, which the constructor call at the end requires.
            if (clImages == null) {
                // The run block always throws, so the return never completes; it only gives the
                // branch the type Nothing.
                return run {
                    // missingId repeats the id that was just searched. Keeping the two in step is
                    // what makes the message name the right view.
                    val missingId = R.id.clImages
                    // Example: if clImages is absent, the message ends in the form
                    // package:id/clImages, the package:type/entry string that getResourceName
                    // returns.
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // This point is reached only when clImages exists; likewise, every later block implies
            // that all earlier views were found.
            val flBlurImage = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flBlurImage)
            if (flBlurImage == null) {
                return run {
                    val missingId = R.id.flBlurImage
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // Only the first absent view is reported: a layout lacking both flTags and vDivider
            // fails here and never mentions vDivider.
            val flTags = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.flTags)
            if (flTags == null) {
                return run {
                    val missingId = R.id.flTags
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // The blocks are independent, so reordering them changes only which name is reported
            // when several views are missing, not the result when all of them exist.
            val flUpvote = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flUpvote)
            if (flUpvote == null) {
                return run {
                    val missingId = R.id.flUpvote
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // ivBlurImage is required whether or not a blocked post is ever shown; no lookup
            // depends on post data.
            val ivBlurImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBlurImage)
            if (ivBlurImage == null) {
                return run {
                    val missingId = R.id.ivBlurImage
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // When the layout repeats an id, the lookup binds the first matching view the tree
            // search meets.
            val ivComment = ViewBindings.findChildViewById<ImageView>(view, R.id.ivComment)
            if (ivComment == null) {
                return run {
                    val missingId = R.id.ivComment
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // bind changes no view state, so ivEditPost keeps the visibility the layout gives it.
            val ivEditPost = ViewBindings.findChildViewById<ImageView>(view, R.id.ivEditPost)
            if (ivEditPost == null) {
                return run {
                    val missingId = R.id.ivEditPost
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivOfficialBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.ivOfficialBadge)
            if (ivOfficialBadge == null) {
                return run {
                    val missingId = R.id.ivOfficialBadge
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // The save controls ivSave, llSave and tvPostSave are three separate lookups; a
            // missing tvPostSave surfaces only much later in the sequence.
            val ivSave = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSave)
            if (ivSave == null) {
                return run {
                    val missingId = R.id.ivSave
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivShare = ViewBindings.findChildViewById<ImageView>(view, R.id.ivShare)
            if (ivShare == null) {
                return run {
                    val missingId = R.id.ivShare
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivUpvote = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUpvote)
            if (ivUpvote == null) {
                return run {
                    val missingId = R.id.ivUpvote
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUserAvatar)
            if (ivUserAvatar == null) {
                return run {
                    val missingId = R.id.ivUserAvatar
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // Each lookup searches the root's subtree again from its children, so one bind call
            // performs forty separate searches.
            val llComment = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llComment)
            if (llComment == null) {
                return run {
                    val missingId = R.id.llComment
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // llPostInfo and flBlurImage are both required: the binding holds the post and its
            // blurred placeholder at the same time and chooses neither.
            val llPostInfo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llPostInfo)
            if (llPostInfo == null) {
                return run {
                    val missingId = R.id.llPostInfo
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llSave = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llSave)
            if (llSave == null) {
                return run {
                    val missingId = R.id.llSave
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llShare)
            if (llShare == null) {
                return run {
                    val missingId = R.id.llShare
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llSuperLike = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llSuperLike)
            if (llSuperLike == null) {
                return run {
                    val missingId = R.id.llSuperLike
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llUpvote = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUpvote)
            if (llUpvote == null) {
                return run {
                    val missingId = R.id.llUpvote
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // llUpvoteSuperLike has its own id, separate from llUpvote and llSuperLike, and all
            // three must exist.
            val llUpvoteSuperLike = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUpvoteSuperLike)
            if (llUpvoteSuperLike == null) {
                return run {
                    val missingId = R.id.llUpvoteSuperLike
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llVotes = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llVotes)
            if (llVotes == null) {
                return run {
                    val missingId = R.id.llVotes
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // rvImages is looked up as a PlutoView, not a RecyclerView, and the field has that
            // type as well.
            val rvImages = ViewBindings.findChildViewById<PlutoView>(view, R.id.rvImages)
            if (rvImages == null) {
                return run {
                    val missingId = R.id.rvImages
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // rvVotes is only located here; the binding attaches no adapter or layout manager to
            // it.
            val rvVotes = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvVotes)
            if (rvVotes == null) {
                return run {
                    val missingId = R.id.rvVotes
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // Eighteen lookups remain from here, all of them TextViews except tvPostContent and
            // vDivider.
            val tvAuthorDepartment = ViewBindings.findChildViewById<TextView>(view, R.id.tvAuthorDepartment)
            if (tvAuthorDepartment == null) {
                return run {
                    val missingId = R.id.tvAuthorDepartment
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvAuthorName = ViewBindings.findChildViewById<TextView>(view, R.id.tvAuthorName)
            if (tvAuthorName == null) {
                return run {
                    val missingId = R.id.tvAuthorName
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvCategory = ViewBindings.findChildViewById<TextView>(view, R.id.tvCategory)
            if (tvCategory == null) {
                return run {
                    val missingId = R.id.tvCategory
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // R.id values are app-wide, so this check passes only if the id exists inside this
            // inflated tree, whatever other layouts define it.
            val tvIsDetented = ViewBindings.findChildViewById<TextView>(view, R.id.tvIsDetented)
            if (tvIsDetented == null) {
                return run {
                    val missingId = R.id.tvIsDetented
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvPostComment = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostComment)
            if (tvPostComment == null) {
                return run {
                    val missingId = R.id.tvPostComment
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // tvPostContent is typed AutoLinkTextView in both the lookup and the field.
            val tvPostContent = ViewBindings.findChildViewById<AutoLinkTextView>(view, R.id.tvPostContent)
            if (tvPostContent == null) {
                return run {
                    val missingId = R.id.tvPostContent
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvPostNumber = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostNumber)
            if (tvPostNumber == null) {
                return run {
                    val missingId = R.id.tvPostNumber
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvPostSave = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostSave)
            if (tvPostSave == null) {
                return run {
                    val missingId = R.id.tvPostSave
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvPostShare = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostShare)
            if (tvPostShare == null) {
                return run {
                    val missingId = R.id.tvPostShare
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvPostTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostTime)
            if (tvPostTime == null) {
                return run {
                    val missingId = R.id.tvPostTime
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvPostTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostTitle)
            if (tvPostTitle == null) {
                return run {
                    val missingId = R.id.tvPostTitle
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // The message comes from getResourceName, so it gives the entry name, here
            // tvPostUpvote, rather than the numeric id.
            val tvPostUpvote = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostUpvote)
            if (tvPostUpvote == null) {
                return run {
                    val missingId = R.id.tvPostUpvote
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvReadMore = ViewBindings.findChildViewById<TextView>(view, R.id.tvReadMore)
            if (tvReadMore == null) {
                return run {
                    val missingId = R.id.tvReadMore
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvSuperLike = ViewBindings.findChildViewById<TextView>(view, R.id.tvSuperLike)
            if (tvSuperLike == null) {
                return run {
                    val missingId = R.id.tvSuperLike
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvUserUpvoteCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserUpvoteCount)
            if (tvUserUpvoteCount == null) {
                return run {
                    val missingId = R.id.tvUserUpvoteCount
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvVoteDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvVoteDescription)
            if (tvVoteDescription == null) {
                return run {
                    val missingId = R.id.tvVoteDescription
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // tvVoteResult is the last TextView checked; only vDivider remains after it.
            val tvVoteResult = ViewBindings.findChildViewById<TextView>(view, R.id.tvVoteResult)
            if (tvVoteResult == null) {
                return run {
                    val missingId = R.id.tvVoteResult
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // vDivider is requested as a plain View, so its layout element may be any view class.
            val vDivider = ViewBindings.findChildViewById<View>(view, R.id.vDivider)
            if (vDivider == null) {
                return run {
                    val missingId = R.id.vDivider
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // The CardView cast runs only after every child has been found. The arguments are
            // positional and follow the constructor's parameter order; many share a type, such as
            // the TextViews, so a swapped pair would still compile and bind fields to the wrong
            // views.
            return HolderPostInfoBinding(
                view as CardView,
                clImages,
                flBlurImage,
                flTags,
                flUpvote,
                ivBlurImage,
                ivComment,
                ivEditPost,
                ivOfficialBadge,
                ivSave,
                ivShare,
                ivUpvote,
                ivUserAvatar,
                llComment,
                llPostInfo,
                llSave,
                llShare,
                llSuperLike,
                llUpvote,
                llUpvoteSuperLike,
                llVotes,
                rvImages,
                rvVotes,
                tvAuthorDepartment,
                tvAuthorName,
                tvCategory,
                tvIsDetented,
                tvPostComment,
                tvPostContent,
                tvPostNumber,
                tvPostSave,
                tvPostShare,
                tvPostTime,
                tvPostTitle,
                tvPostUpvote,
                tvReadMore,
                tvSuperLike,
                tvUserUpvoteCount,
                tvVoteDescription,
                tvVoteResult,
                vDivider
            )
        }
    }
}
