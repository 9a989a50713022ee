/*
 * Binds the dating-info registration layout into one object with a typed field for each view. The
 * layout holds a RecyclerView list, a LinearLayout of editing buttons, and title, clear, ok, next,
 * back and close controls. inflate builds the tree and defers to bind, which looks up the nine
 * children in declaration order and stops at the first absent one. The binding only holds
 * references and sets no adapter, listener or visibility, so the code that owns it configures
 * rvInfo and llEditingButtons.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * The constructor takes the fields by position, so bind must pass them in exactly this order.
 * Swapping two views of the same type, such as the TextView buttons, would still compile but would
 * point each field at the wrong view.
 */
class FragmentDatingRegistrationDatingInfoItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivClose: ImageView,
    @JvmField val llEditingButtons: LinearLayout,
    @JvmField val rvInfo: RecyclerView,
    @JvmField val tvBtnClear: TextView,
    @JvmField val tvBtnNext: TextView,
    @JvmField val tvBtnOk: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingRegistrationDatingInfoItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingRegistrationDatingInfoItemBinding {
            val root = inflater.inflate(
                R.layout.fragment_dating_registration_dating_info_item,
                parent,
                false
            )
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingRegistrationDatingInfoItemBinding {
            // Lookup goes through ViewBindings.findChildViewById, which searches the root's
            // descendants. The nullable cast yields null when the ID is absent, but a view with
            // this ID of another class throws ClassCastException instead of reaching the message
            // below.
            val appBarLayout =
                ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout == null) {
                // getResourceName turns the numeric ID into a readable name of the form
                // package:id/appBarLayout. The exception message is therefore "Missing required
                // view with ID: " followed by that name.
                val missingId = rootView.resources.getResourceName(R.id.appBarLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val ivBack =
                ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
            if (ivBack == null) {
                val missingId = rootView.resources.getResourceName(R.id.ivBack)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val ivClose =
                ViewBindings.findChildViewById(rootView, R.id.ivClose) as ImageView?
            if (ivClose == null) {
                val missingId = rootView.resources.getResourceName(R.id.ivClose)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // llEditingButtons is typed as LinearLayout, so the element with this ID must be a
            // LinearLayout or a subclass of it.
            val llEditingButtons =
                ViewBindings.findChildViewById(rootView, R.id.llEditingButtons) as LinearLayout?
            if (llEditingButtons == null) {
                val missingId = rootView.resources.getResourceName(R.id.llEditingButtons)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val rvInfo =
                ViewBindings.findChildViewById(rootView, R.id.rvInfo) as RecyclerView?
            if (rvInfo == null) {
                val missingId = rootView.resources.getResourceName(R.id.rvInfo)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvBtnClear =
                ViewBindings.findChildViewById(rootView, R.id.tvBtnClear) as TextView?
            if (tvBtnClear == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvBtnClear)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvBtnNext =
                ViewBindings.findChildViewById(rootView, R.id.tvBtnNext) as TextView?
            if (tvBtnNext == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvBtnNext)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvBtnOk =
                ViewBindings.findChildViewById(rootView, R.id.tvBtnOk) as TextView?
            if (tvBtnOk == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvBtnOk)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvTitle =
                ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
            if (tvTitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvTitle)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The root itself is cast to LinearLayout. A layout whose top element is another
            // ViewGroup fails here with ClassCastException, and only after all nine children were
            // found.
            return FragmentDatingRegistrationDatingInfoItemBinding(
                rootView as LinearLayout,
                appBarLayout, ivBack, ivClose, llEditingButtons, rvInfo, tvBtnClear, tvBtnNext,
                tvBtnOk, tvTitle
            )
        }
    }
}
