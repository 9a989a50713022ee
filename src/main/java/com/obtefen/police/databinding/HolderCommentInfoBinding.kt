/*
 * Binds the holder_comment_info layout, whose root is a CardView holding image, upvote, author,
 * floor, time and comment-content views, including a PlutoView for images and an AutoLinkTextView
 * for the text. The companion's inflate overloads create the view and delegate to bind. bind
 * resolves thirteen children in a fixed order, throws at the first missing one, and casts the root
 * only at the very end. Here llRoot is a child found by ID, not the root, so getRoot and llRoot
 * are different views.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.torletia.core.component.others.imageslider.PlutoView
import com.obtefen.police.R
import io.github.armcha.autolink.AutoLinkTextView

class HolderCommentInfoBinding private constructor(
    private val rootView: CardView,
    @JvmField val clImages: ConstraintLayout,
    @JvmField val ivOfficialBadge: ImageView,
    @JvmField val ivUpvote: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llRoot: LinearLayout,
    @JvmField val llUpvote: LinearLayout,
    @JvmField val rvImages: PlutoView,
    @JvmField val tvAuthorDepartment: TextView,
    @JvmField val tvAuthorName: TextView,
    @JvmField val tvCommentContent: AutoLinkTextView,
    @JvmField val tvFloor: TextView,
    @JvmField val tvPostTime: TextView,
    @JvmField val tvUpvote: TextView
) : ViewBinding {
    /**
     * getRoot returns the CardView, not llRoot, which is a LinearLayout inside it.
     */
    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderCommentInfoBinding =
            inflate(inflater, null, false)

        /**
         * Inflates without attaching so the parent only supplies layout params, adds the view to
         * parent when asked, and returns bind's result. parent!! throws NullPointerException if
         * attachToParent is true and parent is null.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderCommentInfoBinding {
            val view = inflater.inflate(R.layout.holder_comment_info, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        /**
         * Searches the given view's descendants for each ID, skipping the root itself. The first
         * absent ID ends the call with NullPointerException carrying its resource name, so later
         * IDs are never checked.
         */
        @JvmStatic
        fun bind(view: View): HolderCommentInfoBinding {
            // The local named id holds the clImages ConstraintLayout and ends up in the clImages
            // slot of the constructor.
            val id = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clImages)
            if (id == null) {
                return run {
                    val missingId = R.id.clImages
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

            // llRoot must exist as a descendant of the root. If R.id.llRoot sat on the root
            // itself, findChildViewById would not find it and bind would throw.
            val llRoot = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llRoot)
            if (llRoot == null) {
                return run {
                    val missingId = R.id.llRoot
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

            // rvImages is bound as a PlutoView, and tvCommentContent below as an AutoLinkTextView,
            // so the binding expects the layout to declare those view types under these IDs.
            val rvImages = ViewBindings.findChildViewById<PlutoView>(view, R.id.rvImages)
            if (rvImages == null) {
                return run {
                    val missingId = R.id.rvImages
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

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

            val tvCommentContent = ViewBindings.findChildViewById<AutoLinkTextView>(view, R.id.tvCommentContent)
            if (tvCommentContent == null) {
                return run {
                    val missingId = R.id.tvCommentContent
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // tvFloor, tvPostTime and tvUpvote are checked last, so their absence is reported only
            // when every earlier ID was found.
            val tvFloor = ViewBindings.findChildViewById<TextView>(view, R.id.tvFloor)
            if (tvFloor == null) {
                return run {
                    val missingId = R.id.tvFloor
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

            val tvUpvote = ViewBindings.findChildViewById<TextView>(view, R.id.tvUpvote)
            if (tvUpvote == null) {
                return run {
                    val missingId = R.id.tvUpvote
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // The root cast happens only here, after all thirteen lookups, so a non-CardView root
            // is reported as ClassCastException only when every child was found.
            return HolderCommentInfoBinding(
                view as CardView,
                id,
                ivOfficialBadge,
                ivUpvote,
                ivUserAvatar,
                llRoot,
                llUpvote,
                rvImages,
                tvAuthorDepartment,
                tvAuthorName,
                tvCommentContent,
                tvFloor,
                tvPostTime,
                tvUpvote
            )
        }
    }
}
