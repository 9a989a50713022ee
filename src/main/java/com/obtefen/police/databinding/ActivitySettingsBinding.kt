/*
 * Binds the activity_settings layout, exposing the toolbar, six clickable LinearLayout rows and a
 * version TextView as typed, non-null properties. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and passes them to the private constructor. The first absent
 * child aborts binding with a NullPointerException carrying that child's resource name. The root
 * is cast to LinearLayout only after all eight children are found.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

class ActivitySettingsBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val llBlackList: LinearLayout,
    val llContactUs: LinearLayout,
    val llLogout: LinearLayout,
    val llNotification: LinearLayout,
    val llShareTheApp: LinearLayout,
    val llTermsOfUse: LinearLayout,
    val tvVersionInfo: TextView
) : ViewBinding {

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers can use the root without
     * casting.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding {
            return inflate(inflater, null, false)
        }

        /**
         * Passing parent while inflating with attachToRoot false lets the inflater build layout
         * params from it without attaching. Attaching happens afterwards only when requested, and
         * it requires a non-null parent.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivitySettingsBinding {
            val root: View = inflater.inflate(R.layout.activity_settings, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySettingsBinding {
            // Lookups run in declaration order and stop at the first miss. For example, if
            // llLogout is missing, appBarLayout, llBlackList and llContactUs were found and id was
            // last set to R.id.llLogout. The exception reports llLogout, and none of the later
            // rows is checked.
            var id: Int = R.id.appBarLayout
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val appBarLayout: AppBarLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llBlackList
                val llBlackList: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llContactUs
                val llContactUs: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llLogout
                val llLogout: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llNotification
                val llNotification: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llShareTheApp
                val llShareTheApp: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llTermsOfUse
                val llTermsOfUse: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvVersionInfo
                val tvVersionInfo: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return ActivitySettingsBinding(
                    rootView as LinearLayout, appBarLayout, llBlackList, llContactUs,
                    llLogout, llNotification, llShareTheApp, llTermsOfUse, tvVersionInfo
                )
            }
            // getResourceName turns the numeric id into its package:type/entry name so the message
            // is readable.
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
