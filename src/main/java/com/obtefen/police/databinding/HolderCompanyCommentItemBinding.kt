/*
 * Binds the holder_company_comment_item layout: a LinearLayout root holding like and avatar
 * images, author-info and like containers, a RatingBar, and author, content, like-count and rate
 * texts. inflate creates the view, using the parent only for layout params, adds it on request,
 * then calls bind. bind checks nine children in declaration order, throws NullPointerException
 * with the resource name at the first missing one, and casts the root last.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderCompanyCommentItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivLike: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llAuthorInfo: LinearLayout,
    @JvmField val llLike: LinearLayout,
    @JvmField val rbRatingBar: RatingBar,
    @JvmField val tvAuthorInfo: TextView,
    @JvmField val tvCommentContent: TextView,
    @JvmField val tvLikeCount: TextView,
    @JvmField val tvRate: TextView
) : ViewBinding {
    /**
     * getRoot returns the LinearLayout cast in bind; no field besides rootView refers to it.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderCompanyCommentItemBinding =
            inflate(inflater, null, false)

        /**
         * With attachToParent true, a null parent throws at parent!!; otherwise the returned root
         * is left detached for the caller to place.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderCompanyCommentItemBinding {
            val view = inflater.inflate(R.layout.holder_company_comment_item, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        /**
         * bind works on any view that already contains the IDs, so inflate and outside callers
         * share the same checks. findChildViewById ignores the root, and none of these nine IDs is
         * expected on it.
         */
        @JvmStatic
        fun bind(view: View): HolderCompanyCommentItemBinding {
            // The local named id holds ivLike and is passed in the ivLike position of the
            // constructor.
            val id = ViewBindings.findChildViewById<ImageView>(view, R.id.ivLike)
            if (id == null) {
                return run {
                    val missingId = R.id.ivLike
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

            val llAuthorInfo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llAuthorInfo)
            if (llAuthorInfo == null) {
                return run {
                    val missingId = R.id.llAuthorInfo
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llLike = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llLike)
            if (llLike == null) {
                return run {
                    val missingId = R.id.llLike
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // rbRatingBar is bound as a RatingBar; the binding only holds it and sets no rating,
            // leaving values to callers.
            val rbRatingBar = ViewBindings.findChildViewById<RatingBar>(view, R.id.rbRatingBar)
            if (rbRatingBar == null) {
                return run {
                    val missingId = R.id.rbRatingBar
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvAuthorInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tvAuthorInfo)
            if (tvAuthorInfo == null) {
                return run {
                    val missingId = R.id.tvAuthorInfo
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvCommentContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvCommentContent)
            if (tvCommentContent == null) {
                return run {
                    val missingId = R.id.tvCommentContent
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvLikeCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvLikeCount)
            if (tvLikeCount == null) {
                return run {
                    val missingId = R.id.tvLikeCount
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // tvRate is the last lookup, so if both tvLikeCount and tvRate are missing, the
            // exception names tvLikeCount.
            val tvRate = ViewBindings.findChildViewById<TextView>(view, R.id.tvRate)
            if (tvRate == null) {
                return run {
                    val missingId = R.id.tvRate
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // The cast to LinearLayout runs only after every lookup succeeded, so a wrong root
            // type shows up as ClassCastException only in that case.
            return HolderCompanyCommentItemBinding(
                view as LinearLayout, id, ivUserAvatar, llAuthorInfo, llLike, rbRatingBar, tvAuthorInfo, tvCommentContent, tvLikeCount, tvRate
            )
        }
    }
}
