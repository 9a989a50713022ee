/*
 * Gives typed references to the views of the payment screen layout, so calling code never looks
 * views up by ID itself. Both inflate overloads build the hierarchy from
 * R.layout.activity_dating_payment and hand its root to bind. bind resolves every child ID, and
 * every one of them is required, before it constructs the binding. The binding keeps no state
 * beyond these references, which are fixed at construction. bind can also be called directly on a
 * view that was inflated elsewhere.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.exoplayer2.ui.PlayerView
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

/**
 * Payment Activity layout binding.
 *
 * Root layout: FrameLayout
 * Contains:
 * - Video background
 * - Close button
 * - Product selection area (Packages)
 *
 * ViewBinding
 */
class ActivityDatingPaymentBinding private constructor(
    private val rootView: FrameLayout,
    val clProductArea: ConstraintLayout,
    val exoPlayerView: PlayerView,
    val llFirstProduct: LinearLayout,
    val llSecondProduct: LinearLayout,
    val progressBarPayment: ProgressBar,
    val tvClose: TextView,
    val tvFirstDailyPrice: TextView,
    val tvFirstDiscount: TextView,
    val tvFirstDuration: TextView,
    val tvFirstOriginalPrice: TextView,
    val tvFirstSubtitle: TextView,
    val tvRestorePurchases: TextView,
    val tvSecondDailyPrice: TextView,
    val tvSecondDiscount: TextView,
    val tvSecondDuration: TextView,
    val tvSecondOriginalPrice: TextView,
    val tvSecondSubtitle: TextView,
    val view: View
) : ViewBinding {
    /**
     * Returns the FrameLayout that bind cast from the given view. Every field in this binding was
     * found beneath it.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflates with no parent and no attachment, so the root gets no layout parameters from
         * any container.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityDatingPaymentBinding =
            inflate(inflater, null, false)

        @JvmStatic fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityDatingPaymentBinding {
            // Passes parent but always with attachToRoot false. LayoutInflater uses a non-null
            // parent only to build the root's layout parameters. Attachment is done by hand below,
            // so the root is added to the parent at most once.
            val root = inflater.inflate(R.layout.activity_dating_payment, parent, false)
            if (attachToParent) {
                // When attachToParent is true, a null parent throws NullPointerException here,
                // before bind runs.
                parent!!.addView(root)
            }
            // bind runs after attaching, so a failed lookup throws while the root is already
            // inside the parent.
            return bind(root)
        }

        /**
         * Each ID is searched among the children of rootView. A missing one throws
         * NullPointerException whose message carries the full resource name in package:type/entry
         * form. A view found under an ID but of another class fails its cast with
         * ClassCastException. Lookups run in declaration order, so the first missing view is the
         * one reported.
         */
        fun bind(rootView: View): ActivityDatingPaymentBinding {
            // The run block builds the same message as the one-line throws below; only the form
            // differs.
            val clProductArea = ViewBindings.findChildViewById(rootView, R.id.clProductArea) as ConstraintLayout? ?: run {
                val missingId = rootView.resources.getResourceName(R.id.clProductArea)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The cast requires the layout to declare the ExoPlayer PlayerView class, or a
            // subclass of it, under exoPlayerView.
            val playerView = ViewBindings.findChildViewById(rootView, R.id.exoPlayerView) as PlayerView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.exoPlayerView))

            val llFirstProduct = ViewBindings.findChildViewById(rootView, R.id.llFirstProduct) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.llFirstProduct))
            val llSecondProduct = ViewBindings.findChildViewById(rootView, R.id.llSecondProduct) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.llSecondProduct))
            val progressBarPayment = ViewBindings.findChildViewById(rootView, R.id.progressBarPayment) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progressBarPayment))
            val tvClose = ViewBindings.findChildViewById(rootView, R.id.tvClose) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvClose))
            val tvFirstDailyPrice = ViewBindings.findChildViewById(rootView, R.id.tvFirstDailyPrice) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFirstDailyPrice))
            val tvFirstDiscount = ViewBindings.findChildViewById(rootView, R.id.tvFirstDiscount) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFirstDiscount))
            val tvFirstDuration = ViewBindings.findChildViewById(rootView, R.id.tvFirstDuration) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFirstDuration))
            val tvFirstOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.tvFirstOriginalPrice) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFirstOriginalPrice))
            val tvFirstSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvFirstSubtitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFirstSubtitle))
            val tvRestorePurchases = ViewBindings.findChildViewById(rootView, R.id.tvRestorePurchases) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvRestorePurchases))
            val tvSecondDailyPrice = ViewBindings.findChildViewById(rootView, R.id.tvSecondDailyPrice) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSecondDailyPrice))
            val tvSecondDiscount = ViewBindings.findChildViewById(rootView, R.id.tvSecondDiscount) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSecondDiscount))
            val tvSecondDuration = ViewBindings.findChildViewById(rootView, R.id.tvSecondDuration) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSecondDuration))
            val tvSecondOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.tvSecondOriginalPrice) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSecondOriginalPrice))
            val tvSecondSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvSecondSubtitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSecondSubtitle))
            // Typed as plain View with no cast, so any widget class under R.id.view is accepted.
            val view = ViewBindings.findChildViewById<View>(rootView, R.id.view) ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.view))

            // rootView must itself be a FrameLayout; otherwise this cast throws
            // ClassCastException, even after all child lookups have succeeded. The arguments
            // follow the constructor's parameter order.
            return ActivityDatingPaymentBinding(
                rootView as FrameLayout,
                clProductArea,
                playerView,
                llFirstProduct,
                llSecondProduct,
                progressBarPayment,
                tvClose,
                tvFirstDailyPrice,
                tvFirstDiscount,
                tvFirstDuration,
                tvFirstOriginalPrice,
                tvFirstSubtitle,
                tvRestorePurchases,
                tvSecondDailyPrice,
                tvSecondDiscount,
                tvSecondDuration,
                tvSecondOriginalPrice,
                tvSecondSubtitle,
                view
            )
        }
    }
}
