/*
 * Binds the layout R.layout.activity_company_info to a typed holder of its fifteen required child
 * views. inflate creates the view tree and always finishes by calling bind. bind can also be used
 * alone on a root that was inflated elsewhere. bind checks each ID in declaration order, stops at
 * the first child it cannot find and throws, and otherwise builds the binding through the private
 * constructor. getRoot returns the stored root, which bind casts to LinearLayout.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * Instances can only be created by bind, which guarantees every field below refers to a child that
 * was found in the root's subtree.
 */
class ActivityCompanyInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val clContent: CoordinatorLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivClose: ImageView,
    @JvmField val ivIconGoogle: ImageView,
    @JvmField val llEmpty: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val rbRatingBar: RatingBar,
    @JvmField val rvHospitalRate: RecyclerView,
    @JvmField val tvAddress: TextView,
    @JvmField val tvName: TextView,
    @JvmField val tvPhone: TextView,
    @JvmField val tvRate: TextView,
    @JvmField val tvRateCount: TextView,
    @JvmField val tvWebsite: TextView,
) : ViewBinding {
    companion object {
        /**
         * Shorthand for inflating without a container: the parent is null and nothing is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)
        
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCompanyInfoBinding {
            // The parent is handed to LayoutInflater only so it can generate layout params for the
            // root. Attachment is never delegated to the inflater.
            val root = inflater.inflate(R.layout.activity_company_info, parent, false)
            if (attachToParent) {
                // This adds the view only when the caller asked for it. A null parent combined
                // with attachToParent = true throws here.
                parent!!.addView(root)
            }
            return bind(root)
        }
        
        @JvmStatic
        fun bind(view: View): ActivityCompanyInfoBinding {
                // Looks up every required child view; the first missing one is reported by its resource name.
                var id: Int
                // The single-pass labeled loop gives every failed lookup one shared exit:
                // break@missingId jumps past the return to the exception below.
                missingId@ do {
                    // Assigning id first means the variable always names the lookup currently
                    // being tried, which is what gets reported if it fails.
                    id = R.id.appBarLayout
                    val appBarLayout = ViewBindings.findChildViewById(view, id) as AppBarLayout?
                    if (appBarLayout == null) {
                        break@missingId
                    }
                    id = R.id.clContent
                    val clContent = ViewBindings.findChildViewById(view, id) as CoordinatorLayout?
                    if (clContent == null) {
                        break@missingId
                    }
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivBack == null) {
                        break@missingId
                    }
                    id = R.id.ivClose
                    val ivClose = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivClose == null) {
                        break@missingId
                    }
                    id = R.id.ivIconGoogle
                    val ivIconGoogle = ViewBindings.findChildViewById(view, id) as ImageView?
                    if (ivIconGoogle == null) {
                        break@missingId
                    }
                    id = R.id.llEmpty
                    val llEmpty = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (llEmpty == null) {
                        break@missingId
                    }
                    id = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?
                    if (progressBar == null) {
                        break@missingId
                    }
                    id = R.id.rbRatingBar
                    val rbRatingBar = ViewBindings.findChildViewById(view, id) as RatingBar?
                    if (rbRatingBar == null) {
                        break@missingId
                    }
                    id = R.id.rvHospitalRate
                    // A RecyclerView found here has no adapter set by the binding; that is left to
                    // whoever uses it.
                    val rvHospitalRate = ViewBindings.findChildViewById(view, id) as RecyclerView?
                    if (rvHospitalRate == null) {
                        break@missingId
                    }
                    id = R.id.tvAddress
                    val tvAddress = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvAddress == null) {
                        break@missingId
                    }
                    id = R.id.tvName
                    val tvName = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvName == null) {
                        break@missingId
                    }
                    id = R.id.tvPhone
                    val tvPhone = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvPhone == null) {
                        break@missingId
                    }
                    id = R.id.tvRate
                    val tvRate = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvRate == null) {
                        break@missingId
                    }
                    id = R.id.tvRateCount
                    val tvRateCount = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvRateCount == null) {
                        break@missingId
                    }
                    // This is the last required view. If it is absent, id still equals
                    // R.id.tvWebsite when the loop is left.
                    id = R.id.tvWebsite
                    val tvWebsite = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvWebsite == null) {
                        break@missingId
                    }

                    // This is reached only when all fifteen lookups succeeded. The root is cast to
                    // LinearLayout, which throws ClassCastException for any other root type.
                    return ActivityCompanyInfoBinding(view as LinearLayout, appBarLayout, clContent,
                            ivBack, ivClose, ivIconGoogle, llEmpty, progressBar, rbRatingBar,
                            rvHospitalRate, tvAddress, tvName, tvPhone, tvRate, tvRateCount,
                            tvWebsite)
                }
                // The false condition means the body never repeats. Falling through here only
                // happens after a break.
                while (false)
                // This converts the numeric ID still held in id into its readable resource name
                // for the error message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
    }

    /**
     * This narrows ViewBinding's View return type to the LinearLayout stored at construction.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }
}
