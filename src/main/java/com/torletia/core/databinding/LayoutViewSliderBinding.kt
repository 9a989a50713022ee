/*
 * Binds the slider layout: a ConstraintLayout root holding a RecyclerView, a TextView and six
 * indicator views placed at different edges and corners. The inflate overloads create the view
 * tree and pass its root to bind. bind looks up each of the eight children by ID in a fixed order
 * and throws on the first one missing, naming that ID's resource. Only after all lookups succeed
 * is the root cast to ConstraintLayout, so a wrong root type shows up after the missing-view
 * checks. Every child reaches callers as a non-null field, so code using the binding needs no null
 * checks.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torletia.core.component.others.imageslider.PlutoIndicator
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class LayoutViewSliderBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val defaultBottomEndIndicator: PlutoIndicator,
    @JvmField val defaultBottomStartIndicator: PlutoIndicator,
    @JvmField val defaultCenterBottomIndicator: PlutoIndicator,
    @JvmField val defaultCenterTopEndIndicator: PlutoIndicator,
    @JvmField val defaultCenterTopIndicator: PlutoIndicator,
    @JvmField val defaultCenterTopStartIndicator: PlutoIndicator,
    @JvmField val rvSlider: RecyclerView,
    @JvmField val txtIndicator: TextView,
) : ViewBinding {
    /**
     * Returns the root passed in by bind, which is the same view that was inflated or supplied.
     */
    override fun getRoot()= rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutViewSliderBinding {
            // Each lookup returns null when no child carries the ID, and the elvis branch turns
            // that into a NullPointerException whose message holds the full resource name of the
            // missing ID.
            val defaultBottomEndIndicator = ViewBindings.findChildViewById(view, R.id.default_bottom_end_indicator) as PlutoIndicator? ?: run {
                val missingId = view.getResources().getResourceName(R.id.default_bottom_end_indicator)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val defaultBottomStartIndicator = ViewBindings.findChildViewById(view, R.id.default_bottom_start_indicator) as PlutoIndicator? ?: run {
                val missingId = view.getResources().getResourceName(R.id.default_bottom_start_indicator)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val defaultCenterBottomIndicator = ViewBindings.findChildViewById(view, R.id.default_center_bottom_indicator) as PlutoIndicator? ?: run {
                val missingId = view.getResources().getResourceName(R.id.default_center_bottom_indicator)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val defaultCenterTopEndIndicator = ViewBindings.findChildViewById(view, R.id.default_center_top_end_indicator) as PlutoIndicator? ?: run {
                val missingId = view.getResources().getResourceName(R.id.default_center_top_end_indicator)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val defaultCenterTopIndicator = ViewBindings.findChildViewById(view, R.id.default_center_top_indicator) as PlutoIndicator? ?: run {
                val missingId = view.getResources().getResourceName(R.id.default_center_top_indicator)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val defaultCenterTopStartIndicator= ViewBindings.findChildViewById(view, R.id.default_center_top_start_indicator) as PlutoIndicator? ?: run {
                val missingId = view.getResources().getResourceName(R.id.default_center_top_start_indicator)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val rvSlider = ViewBindings.findChildViewById(view, R.id.rvSlider) as RecyclerView? ?: run {
                val missingId = view.getResources().getResourceName(R.id.rvSlider)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val txtIndicator = ViewBindings.findChildViewById(view, R.id.txt_indicator) as TextView? ?: run {
                val missingId = view.getResources().getResourceName(R.id.txt_indicator)
                throw  NullPointerException("Missing required view with ID: ".plus(missingId))
            }
         // The cast happens only here, after all eight children were found.
         return  LayoutViewSliderBinding(
            view as ConstraintLayout,
            defaultBottomEndIndicator,
            defaultBottomStartIndicator,
            defaultCenterBottomIndicator,
            defaultCenterTopEndIndicator,
            defaultCenterTopIndicator,
            defaultCenterTopStartIndicator,
            rvSlider,
            txtIndicator
        )
        }

        /**
         * Creates a view with no parent, so the root's own layout params from the XML are not
         * applied against any container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutViewSliderBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): LayoutViewSliderBinding {
            // Inflating with the parent but without attaching lets the parent supply layout params
            // for the root, while addView below controls attachment. A null parent with
            // attachToParent true fails at the !! with NullPointerException.
            val view = inflater.inflate( R.layout.layout_view_slider, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            // bind runs after any attach, so a missing child throws with the view already added to
            // the parent.
            return bind(view)
        }
    }
}
