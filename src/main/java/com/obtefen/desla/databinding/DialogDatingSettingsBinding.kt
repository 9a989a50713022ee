/*
 * Binds the dialog_dating_settings layout. Inflation hands the view to bind, which collects five
 * LinearLayout rows and the TextView tvVersionInfo and wraps them with the LinearLayout root.
 * Lookups run in a fixed order and stop at the first miss, so at most one missing ID is reported
 * per call.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class DialogDatingSettingsBinding private constructor(
    private val rootView: LinearLayout,
    val llBlackList: LinearLayout,
    val llContactUs: LinearLayout,
    val llLogout: LinearLayout,
    val llShareTheApp: LinearLayout,
    val llTermsOfUse: LinearLayout,
    val tvVersionInfo: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogDatingSettingsBinding {
            return inflate(inflater, null, false)
        }
        /**
         * The inflater uses parent only to build layout params, because attachToRoot is false
         * here. The view is attached to parent by addView only when attachToParent is true, and in
         * that case parent must be non-null or the !! throws.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDatingSettingsBinding {
            val root = inflater.inflate(R.layout.dialog_dating_settings, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }
        /**
         * Each lookup goes through ViewBindings.findChildViewById, which searches the root's
         * descendants rather than the root itself. A view with a matching ID but the wrong type
         * makes the as cast throw ClassCastException instead of reaching the missing-view path.
         */
        fun bind(rootView: View): DialogDatingSettingsBinding {
            var id = R.id.llBlackList
            val llBlackList: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
            if (llBlackList != null) {
                id = R.id.llContactUs
                val llContactUs: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                if (llContactUs != null) {
                    id = R.id.llLogout
                    val llLogout: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                    if (llLogout != null) {
                        id = R.id.llShareTheApp
                        val llShareTheApp: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                        if (llShareTheApp != null) {
                            id = R.id.llTermsOfUse
                            val llTermsOfUse: LinearLayout? = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                            if (llTermsOfUse != null) {
                                id = R.id.tvVersionInfo
                                val tvVersionInfo: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                                if (tvVersionInfo != null) {
                                    return DialogDatingSettingsBinding((rootView as LinearLayout), llBlackList, llContactUs, llLogout, llShareTheApp, llTermsOfUse, tvVersionInfo)
                                }
                            }
                        }
                    }
                }
            }
            // Runs only when a lookup returned null. getResourceName turns the integer id into its
            // package:type/name form for the message.
            val missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
