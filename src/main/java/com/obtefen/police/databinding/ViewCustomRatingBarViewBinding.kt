/*
 * Gives typed access to two ImageViews and five TextViews in the view_custom_rating_bar_view
 * layout. Both inflate overloads finish in bind. bind resolves every child by ID and fails fast,
 * naming the first child it cannot find. The resulting object only holds references and adds no
 * behavior beyond getRoot.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ViewCustomRatingBarViewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivIconBad: ImageView,
    @JvmField val ivIconGood: ImageView,
    @JvmField val tvRatingFive: TextView,
    @JvmField val tvRatingFour: TextView,
    @JvmField val tvRatingOne: TextView,
    @JvmField val tvRatingThree: TextView,
    @JvmField val tvRatingTwo: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewCustomRatingBarViewBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ViewCustomRatingBarViewBinding {
            // Inflates detached even when attachToParent is true, so the result is the layout root
            // and the parent only contributes layout params; addView then attaches it.
            val root = inflater.inflate(R.layout.view_custom_rating_bar_view, parent, false)
            if (attachToParent) {
                // A null parent combined with attachToParent set to true throws here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewCustomRatingBarViewBinding {
            // Tracks the view being looked up so a missing one can be reported by name
            var id = R.id.ivIconBad
            run {
                // Lookups run in the same order as the constructor parameters, so the view that
                // gets reported is the earliest missing one in that order.
                val ivIconBad = ViewBindings.findChildViewById(rootView, R.id.ivIconBad) as ImageView? ?: return@run
                id = R.id.ivIconGood
                val ivIconGood = ViewBindings.findChildViewById(rootView, R.id.ivIconGood) as ImageView? ?: return@run
                id = R.id.tvRatingFive
                val tvRatingFive = ViewBindings.findChildViewById(rootView, R.id.tvRatingFive) as TextView? ?: return@run
                id = R.id.tvRatingFour
                val tvRatingFour = ViewBindings.findChildViewById(rootView, R.id.tvRatingFour) as TextView? ?: return@run
                id = R.id.tvRatingOne
                val tvRatingOne = ViewBindings.findChildViewById(rootView, R.id.tvRatingOne) as TextView? ?: return@run
                id = R.id.tvRatingThree
                val tvRatingThree = ViewBindings.findChildViewById(rootView, R.id.tvRatingThree) as TextView? ?: return@run
                id = R.id.tvRatingTwo
                val tvRatingTwo = ViewBindings.findChildViewById(rootView, R.id.tvRatingTwo) as TextView? ?: return@run

                // Reachable only when all seven lookups returned non-null views; a root that is
                // not a LinearLayout fails this cast.
                return ViewCustomRatingBarViewBinding(
                    rootView as LinearLayout,
                    ivIconBad,
                    ivIconGood,
                    tvRatingFive,
                    tvRatingFour,
                    tvRatingOne,
                    tvRatingThree,
                    tvRatingTwo
                )
            }
            // Example: if tvRatingFive and tvRatingFour exist but tvRatingOne is absent, id holds
            // R.id.tvRatingOne at this point, and getResourceName turns it into the full resource
            // name for the message.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
