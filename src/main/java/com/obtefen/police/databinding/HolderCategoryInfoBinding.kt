/*
 * Binds the holder_category_info layout, a FrameLayout root holding a badge image, a
 * selected-frame image, a ConstraintLayout background and a title. inflate creates the view and
 * hands it to bind. bind checks every required child in order and stops at the first missing one,
 * so a binding exists only when all four children were found. The root is exposed twice, through
 * getRoot and as flRoot.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderCategoryInfoBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val flRoot: FrameLayout,
    @JvmField val ivBadge: ImageView,
    @JvmField val ivSelectedFrame: ImageView,
    @JvmField val llBackground: ConstraintLayout,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderCategoryInfoBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderCategoryInfoBinding {
            // attachToRoot is false even when attaching, so the inflater uses parent only for
            // layout params; attachment happens through addView, and attachToParent true with a
            // null parent throws at the !!.
            val view = inflater.inflate(R.layout.holder_category_info, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): HolderCategoryInfoBinding {
            // The root is cast before any lookup, so a non-FrameLayout root fails with
            // ClassCastException even when children are also missing. findChildViewById skips the
            // root itself, so flRoot comes from this cast rather than from a lookup.
            val flRoot = view as FrameLayout

            // The local named id holds the ivBadge view; the run block always throws, so after the
            // check the value is smart-cast to non-null.
            val id = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBadge)
            if (id == null) {
                return run {
                    val missingId = R.id.ivBadge
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val ivSelectedFrame = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSelectedFrame)
            if (ivSelectedFrame == null) {
                return run {
                    val missingId = R.id.ivSelectedFrame
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val llBackground = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llBackground)
            if (llBackground == null) {
                return run {
                    val missingId = R.id.llBackground
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            if (tvTitle == null) {
                return run {
                    val missingId = R.id.tvTitle
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                    )
                }
            }

            // flRoot fills both the private rootView and the public flRoot field, so both refer to
            // the same object.
            return HolderCategoryInfoBinding(
                flRoot, flRoot, id, ivSelectedFrame, llBackground, tvTitle
            )
        }
    }
}
