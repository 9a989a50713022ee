/*
 * Gives typed access to the children of the registration review status layout, whose root must be
 * a LinearLayout. Both inflate methods create the layout and end in bind, and a caller can also
 * call bind directly on a root it already has. bind looks up every required child in a fixed order
 * and returns a binding only when all of them exist. The two license areas are not stored as plain
 * views: each is passed to ViewRegistrationLicenseBinding.bind, and the result of that call is
 * stored.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * The constructor is private, so bind is the only way to build an instance, and every field is
 * therefore a non-null view that bind has already found.
 */
class FragmentRegistrationReviewStatusBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val etRealId: EditText,
    @JvmField val flInReview: FrameLayout,
    @JvmField val flPassWithExpired: FrameLayout,
    @JvmField val flRejected: FrameLayout,
    @JvmField val llInReviewUploadLicense: LinearLayout,
    @JvmField val llLicense: LinearLayout,
    @JvmField val llRejectedUploadLicense: LinearLayout,
    @JvmField val svContent: ScrollView,
    @JvmField val tvBtnSubmit: TextView,
    @JvmField val tvEditMyProfile: TextView,
    @JvmField val viewInReviewUploadLicense: ViewRegistrationLicenseBinding,
    @JvmField val viewRejectedUploadLicense: ViewRegistrationLicenseBinding
) : ViewBinding {
    override fun getRoot(): LinearLayout {
        return this.rootView
    }

    companion object {
        /**
         * Each ViewBindings.findChildViewById call searches under view and returns null when no
         * child has that id. A lookup runs only if every earlier one succeeded, and the first null
         * falls out of the nesting to the throw at the end. A child of the wrong widget type fails
         * its as cast with a ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FragmentRegistrationReviewStatusBinding {
            // i always holds the id being looked up, so the error names the first missing view.
            // For example, if etRealId and flInReview are found but flPassWithExpired is not, i is
            // still R.id.flPassWithExpired when the message is built.
            var i: Int = R.id.etRealId
            val editText: EditText? = ViewBindings.findChildViewById(view, R.id.etRealId) as EditText?
            if (editText != null) {
                i = R.id.flInReview
                val frameLayout: FrameLayout? = ViewBindings.findChildViewById(view, R.id.flInReview) as FrameLayout?
                if (frameLayout != null) {
                    i = R.id.flPassWithExpired
                    val frameLayout2: FrameLayout? =
                        ViewBindings.findChildViewById(view, R.id.flPassWithExpired) as FrameLayout?
                    if (frameLayout2 != null) {
                        i = R.id.flRejected
                        val frameLayout3: FrameLayout? =
                            ViewBindings.findChildViewById(view, R.id.flRejected) as FrameLayout?
                        if (frameLayout3 != null) {
                            i = R.id.llInReviewUploadLicense
                            val linearLayout: LinearLayout? =
                                ViewBindings.findChildViewById(view, R.id.llInReviewUploadLicense) as LinearLayout?
                            if (linearLayout != null) {
                                i = R.id.llLicense
                                val linearLayout2: LinearLayout? =
                                    ViewBindings.findChildViewById(view, R.id.llLicense) as LinearLayout?
                                if (linearLayout2 != null) {
                                    i = R.id.llRejectedUploadLicense
                                    val linearLayout3: LinearLayout? =
                                        ViewBindings.findChildViewById(view, R.id.llRejectedUploadLicense) as LinearLayout?
                                    if (linearLayout3 != null) {
                                        i = R.id.svContent
                                        val scrollView: ScrollView? =
                                            ViewBindings.findChildViewById(view, R.id.svContent) as ScrollView?
                                        if (scrollView != null) {
                                            i = R.id.tvBtnSubmit
                                            val textView: TextView? =
                                                ViewBindings.findChildViewById(view, R.id.tvBtnSubmit) as TextView?
                                            if (textView != null) {
                                                i = R.id.tvEditMyProfile
                                                val textView2: TextView? =
                                                    ViewBindings.findChildViewById(view, R.id.tvEditMyProfile) as TextView?
                                                if (textView2 != null) {
                                                    i = R.id.viewInReviewUploadLicense
                                                    // This lookup keeps the plain View type with no
                                                    // cast, because the view only feeds
                                                    // ViewRegistrationLicenseBinding.bind and is not
                                                    // stored itself.
                                                    val inReviewLicenseView: View? =
                                                        ViewBindings.findChildViewById(view, R.id.viewInReviewUploadLicense)
                                                    if (inReviewLicenseView != null) {
                                                        // An exception thrown inside this nested bind
                                                        // propagates directly and is not reported through
                                                        // the "Missing required view" message below.
                                                        val inReviewLicenseBinding: ViewRegistrationLicenseBinding =
                                                            ViewRegistrationLicenseBinding.bind(inReviewLicenseView)
                                                        i = R.id.viewRejectedUploadLicense
                                                        val rejectedLicenseView: View? =
                                                            ViewBindings.findChildViewById(
                                                                view,
                                                                R.id.viewRejectedUploadLicense
                                                            )
                                                        if (rejectedLicenseView != null) {
                                                            val rejectedLicenseBinding: ViewRegistrationLicenseBinding =
                                                                ViewRegistrationLicenseBinding.bind(
                                                                    rejectedLicenseView
                                                                )
                                                            // This point is reached only when all twelve lookups
                                                            // succeeded. The arguments follow the constructor's
                                                            // parameter order, so adding a view means changing
                                                            // the constructor, this call and the nesting
                                                            // together. The root cast throws ClassCastException
                                                            // if the layout root is not a LinearLayout.
                                                            return FragmentRegistrationReviewStatusBinding(
                                                                view as LinearLayout,
                                                                editText,
                                                                frameLayout,
                                                                frameLayout2,
                                                                frameLayout3,
                                                                linearLayout,
                                                                linearLayout2,
                                                                linearLayout3,
                                                                scrollView,
                                                                textView,
                                                                textView2,
                                                                inReviewLicenseBinding,
                                                                rejectedLicenseBinding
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
            // getResourceName turns the numeric id into its full package:type/entry name for the
            // message, and the same exception type is thrown whichever view is absent.
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
                .getResourceName(i)))
        }

        /**
         * The layout is inflated with no parent, so the root gets no layout params from a
         * container and is not attached anywhere.
         */
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): FragmentRegistrationReviewStatusBinding {
            return inflate(layoutInflater, null, false)
        }

        /**
         * The layout is always inflated with attachToRoot false, so viewGroup only supplies layout
         * params. When z is true, the root is then added by hand. addView runs before bind, so if
         * bind fails the view stays attached. If z is true and viewGroup is null, the !! throws
         * before bind runs.
         */
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            z: Boolean
        ): FragmentRegistrationReviewStatusBinding {
            val inflate: View =
                layoutInflater.inflate(R.layout.fragment_registration_review_status, viewGroup, false)
            if (z) {
                viewGroup!!.addView(inflate)
            }
            return bind(inflate)
        }
    }
}
