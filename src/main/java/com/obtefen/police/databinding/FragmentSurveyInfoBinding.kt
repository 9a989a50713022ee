/*
 * Binds the survey info layout. The binding holds four LinearLayout containers, one RecyclerView
 * for ages and seven TextViews, all found under a LinearLayout root. bind checks twelve ids one
 * after another and builds the binding only when every one resolves; otherwise it throws with the
 * name of the first id that did not. Both inflate methods create R.layout.fragment_survey_info and
 * pass the new view to bind, so a layout missing any of these ids fails right after it is
 * inflated, before any caller can touch the fields.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * The constructor is private, so instances exist only after bind has found all twelve children.
 * Every field therefore refers to a real view inside rootView.
 */
class FragmentSurveyInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val llAge: LinearLayout,
    @JvmField val llContent: LinearLayout,
    @JvmField val llDepartment: LinearLayout,
    @JvmField val llFacility: LinearLayout,
    @JvmField val rvAge: RecyclerView,
    @JvmField val tvAgeOrder: TextView,
    @JvmField val tvBtnStartReview: TextView,
    @JvmField val tvDepartment: TextView,
    @JvmField val tvDepartmentOrder: TextView,
    @JvmField val tvFacility: TextView,
    @JvmField val tvFacilityOrder: TextView,
    @JvmField val tvSurveyDescription: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        /**
         * Each lookup is nested inside the success of the one before it, so the order of the
         * checks decides which id is reported when several are missing. A found child of the wrong
         * class fails its as cast with a ClassCastException, not with the NullPointerException
         * below.
         */
        @JvmStatic
        fun bind(view: View): FragmentSurveyInfoBinding {
            // i always holds the id whose lookup is in progress. For example, if the first five
            // lookups succeed and tvAgeOrder is absent, i stays at R.id.tvAgeOrder, and that name
            // appears in the message.
            var i: Int = R.id.llAge
            val linearLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.llAge) as LinearLayout?
            if (linearLayout != null) {
                i = R.id.llContent
                val linearLayout2: LinearLayout? =
                    ViewBindings.findChildViewById(view, R.id.llContent) as LinearLayout?
                if (linearLayout2 != null) {
                    i = R.id.llDepartment
                    val linearLayout3: LinearLayout? =
                        ViewBindings.findChildViewById(view, R.id.llDepartment) as LinearLayout?
                    if (linearLayout3 != null) {
                        i = R.id.llFacility
                        val linearLayout4: LinearLayout? =
                            ViewBindings.findChildViewById(view, R.id.llFacility) as LinearLayout?
                        if (linearLayout4 != null) {
                            // The age list is bound as a RecyclerView. If the layout uses another
                            // widget class under this id, the cast throws even though a view with
                            // the id exists.
                            i = R.id.rvAge
                            val recyclerView: RecyclerView? =
                                ViewBindings.findChildViewById(view, R.id.rvAge) as RecyclerView?
                            if (recyclerView != null) {
                                i = R.id.tvAgeOrder
                                val textView: TextView? =
                                    ViewBindings.findChildViewById(view, R.id.tvAgeOrder) as TextView?
                                if (textView != null) {
                                    i = R.id.tvBtnStartReview
                                    val textView2: TextView? =
                                        ViewBindings.findChildViewById(view, R.id.tvBtnStartReview) as TextView?
                                    if (textView2 != null) {
                                        i = R.id.tvDepartment
                                        val textView3: TextView? =
                                            ViewBindings.findChildViewById(view, R.id.tvDepartment) as TextView?
                                        if (textView3 != null) {
                                            i = R.id.tvDepartmentOrder
                                            val textView4: TextView? =
                                                ViewBindings.findChildViewById(view, R.id.tvDepartmentOrder) as TextView?
                                            if (textView4 != null) {
                                                i = R.id.tvFacility
                                                val textView5: TextView? =
                                                    ViewBindings.findChildViewById(view, R.id.tvFacility) as TextView?
                                                if (textView5 != null) {
                                                    i = R.id.tvFacilityOrder
                                                    val textView6: TextView? =
                                                        ViewBindings.findChildViewById(view, R.id.tvFacilityOrder) as TextView?
                                                    if (textView6 != null) {
                                                        i = R.id.tvSurveyDescription
                                                        val textView7: TextView? =
                                                            ViewBindings.findChildViewById(view, R.id.tvSurveyDescription) as TextView?
                                                        if (textView7 != null) {
                                                            // This point is reached only with all twelve
                                                            // children non-null. The arguments must match the
                                                            // constructor's parameter order, because several
                                                            // share a type and would be mixed up silently if
                                                            // swapped. The root cast throws ClassCastException
                                                            // if the root is not a LinearLayout.
                                                            return FragmentSurveyInfoBinding(
                                                                view as LinearLayout,
                                                                linearLayout,
                                                                linearLayout2,
                                                                linearLayout3,
                                                                linearLayout4,
                                                                recyclerView,
                                                                textView,
                                                                textView2,
                                                                textView3,
                                                                textView4,
                                                                textView5,
                                                                textView6,
                                                                textView7
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This throw runs whenever any nested check fails. getResourceName turns i into the
            // full resource name so the message identifies the missing view rather than a bare
            // number.
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(i)))
        }

        /**
         * Passing a null parent and false means the root gets no layout params from a container
         * and is left detached.
         */
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): FragmentSurveyInfoBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * Inflation always uses attachToRoot false, and attaching happens only through addView
         * when z is true. If z is true and viewGroup is null, the !! throws; if bind fails after
         * an addView, the view stays attached.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater, viewGroup: ViewGroup?, z: Boolean
        ): FragmentSurveyInfoBinding {
            val inflate: View = layoutInflater.inflate(R.layout.fragment_survey_info, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
