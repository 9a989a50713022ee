/*
 * Gives typed access to the views of the fragment_dating_verify_email layout: an app bar, one
 * EditText, an ImageView, three LinearLayout sections and four TextViews. inflate creates the view
 * tree and passes it to bind, while bind alone can wrap a tree that already exists. In both cases
 * bind resolves each child by ID and refuses to return a binding with any view missing. Instances
 * hold only references into their own tree and share nothing.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * A view binding for the fragment_dating_verify_email.xml layout file.
 *
 * This is a simple data holder class for the views in the layout.
 * All properties are immutable, so once a binding is created, it cannot be changed.
 */
class FragmentDatingVerifyEmailBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val etEmail: EditText,
    val ivBack: ImageView,
    val llButtonArea: LinearLayout,
    val llCharacterList: LinearLayout,
    val llVerifyErrorSection: LinearLayout,
    val tvBtnNext: TextView,
    val tvChangeCompany: TextView,
    val tvContactUs: TextView,
    val tvVerifyErrorMessage: TextView
) : ViewBinding {

    /**
     * Returns the root, already narrowed to LinearLayout by the cast in bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentDatingVerifyEmailBinding {
            // Lookups run in declaration order, so only the first absent ID is reported: if both
            // etEmail and tvBtnNext were missing, the exception names etEmail. A present view of
            // another class fails the nullable cast with ClassCastException instead.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
            val etEmail = ViewBindings.findChildViewById(view, R.id.etEmail) as EditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etEmail))
            val ivBack = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivBack))
            val llButtonArea = ViewBindings.findChildViewById(view, R.id.llButtonArea) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llButtonArea))
            val llCharacterList = ViewBindings.findChildViewById(view, R.id.llCharacterList) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llCharacterList))
            val llVerifyErrorSection = ViewBindings.findChildViewById(view, R.id.llVerifyErrorSection) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llVerifyErrorSection))
            val tvBtnNext = ViewBindings.findChildViewById(view, R.id.tvBtnNext) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBtnNext))
            val tvChangeCompany = ViewBindings.findChildViewById(view, R.id.tvChangeCompany) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvChangeCompany))
            val tvContactUs = ViewBindings.findChildViewById(view, R.id.tvContactUs) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvContactUs))
            val tvVerifyErrorMessage = ViewBindings.findChildViewById(view, R.id.tvVerifyErrorMessage) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvVerifyErrorMessage))
            // The root is passed positionally as the first argument and the rest by name; Kotlin
            // allows this mix only while positional arguments come first. Casting view to
            // LinearLayout throws ClassCastException if the layout root is any other type.
            return FragmentDatingVerifyEmailBinding(
                view as LinearLayout,
                appBarLayout = appBarLayout,
                etEmail = etEmail,
                ivBack = ivBack,
                llButtonArea = llButtonArea,
                llCharacterList = llCharacterList,
                llVerifyErrorSection = llVerifyErrorSection,
                tvBtnNext = tvBtnNext,
                tvChangeCompany = tvChangeCompany,
                tvContactUs = tvContactUs,
                tvVerifyErrorMessage = tvVerifyErrorMessage
            )
        }

        /**
         * Inflates with no parent, so the root is neither attached nor given layout params derived
         * from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingVerifyEmailBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingVerifyEmailBinding {
            // attachToRoot is always false here because the inflater would otherwise return parent
            // instead of the inflated root, and bind needs the root.
            val view = inflater.inflate(R.layout.fragment_dating_verify_email, parent, false)
            if (attachToParent) {
                // With attachToParent true and a null parent, the non-null assertion throws
                // NullPointerException and no binding is created.
                parent!!.addView(view)
            }
            return bind(view)
        }
    }
}
