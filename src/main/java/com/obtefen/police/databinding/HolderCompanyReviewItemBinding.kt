/*
 * Binds the holder_company_review_item layout: a CardView root holding badge, image and
 * placeholder images, a button background, a RatingBar, and button, name, rate, rate-count and tag
 * texts. inflate creates the view, using the parent only for layout params, optionally adds it,
 * then calls bind. bind casts the root first and then resolves nine children in a fixed order,
 * throwing at the first missing one. The root appears as both rootView and cvRoot.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderCompanyReviewItemBinding private constructor(
    private val rootView: CardView,
    @JvmField val cvRoot: CardView,
    @JvmField val ivBadge: ImageView,
    @JvmField val ivImage: ImageView,
    @JvmField val ivPlaceholder: ImageView,
    @JvmField val llButtonBackground: LinearLayout,
    @JvmField val rbRatingBar: RatingBar,
    @JvmField val tvButton: TextView,
    @JvmField val tvName: TextView,
    @JvmField val tvRate: TextView,
    @JvmField val tvRateCount: TextView,
    @JvmField val tvTag: TextView
) : ViewBinding {
    /**
     * getRoot and cvRoot return the same CardView instance.
     */
    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderCompanyReviewItemBinding =
            inflate(inflater, null, false)

        /**
         * attachToParent true requires a non-null parent, since parent!! throws otherwise; the
         * inflater itself never attaches because attachToRoot is fixed to false.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderCompanyReviewItemBinding {
            val view = inflater.inflate(R.layout.holder_company_review_item, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        /**
         * bind accepts a freshly inflated view or one obtained elsewhere; IDs are searched among
         * the root's descendants.
         */
        @JvmStatic
        fun bind(view: View): HolderCompanyReviewItemBinding {
            // Casting first means a root of another type fails with ClassCastException before any
            // child lookup. cvRoot cannot come from findChildViewById, which skips the root.
            val cvRoot = view as CardView

            // The local named id holds ivBadge; every run block below only throws, so each null
            // check smart-casts its value to non-null.
            val id = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBadge)
            if (id == null) {
                return run {
                    val missingId = R.id.ivBadge
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivImage)
            if (ivImage == null) {
                return run {
                    val missingId = R.id.ivImage
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // ivImage and ivPlaceholder are both required; a layout that drops either makes bind
            // throw.
            val ivPlaceholder = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlaceholder)
            if (ivPlaceholder == null) {
                return run {
                    val missingId = R.id.ivPlaceholder
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llButtonBackground = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llButtonBackground)
            if (llButtonBackground == null) {
                return run {
                    val missingId = R.id.llButtonBackground
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // rbRatingBar must be a RatingBar; the binding only holds it and sets no rating or
            // listener.
            val rbRatingBar = ViewBindings.findChildViewById<RatingBar>(view, R.id.rbRatingBar)
            if (rbRatingBar == null) {
                return run {
                    val missingId = R.id.rbRatingBar
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvButton = ViewBindings.findChildViewById<TextView>(view, R.id.tvButton)
            if (tvButton == null) {
                return run {
                    val missingId = R.id.tvButton
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            if (tvName == null) {
                return run {
                    val missingId = R.id.tvName
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvRate = ViewBindings.findChildViewById<TextView>(view, R.id.tvRate)
            if (tvRate == null) {
                return run {
                    val missingId = R.id.tvRate
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvRateCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvRateCount)
            if (tvRateCount == null) {
                return run {
                    val missingId = R.id.tvRateCount
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // tvTag is checked last, so when several IDs are missing the message names the
            // earliest in this order, for example ivBadge before tvTag.
            val tvTag = ViewBindings.findChildViewById<TextView>(view, R.id.tvTag)
            if (tvTag == null) {
                return run {
                    val missingId = R.id.tvTag
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // cvRoot fills both rootView and cvRoot; the remaining arguments follow constructor
            // order, with id in the ivBadge slot.
            return HolderCompanyReviewItemBinding(
                cvRoot,
                cvRoot,
                id,
                ivImage,
                ivPlaceholder,
                llButtonBackground,
                rbRatingBar,
                tvButton,
                tvName,
                tvRate,
                tvRateCount,
                tvTag
            )
        }
    }
}
