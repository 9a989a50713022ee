/*
 * Wraps the view tree of activity_select_hospital_for_survey so callers reach its toolbar, three
 * Epoxy lists, back icon, next-step text and title as typed properties. Both inflate overloads
 * pass the inflated tree to bind, which looks up each required child by id and builds the binding
 * through the private constructor. A missing child stops bind with a NullPointerException naming
 * that id. A root that is not a LinearLayout fails the final cast with a ClassCastException.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

/**
 * Holds the root and one reference per required child. The private constructor leaves bind as the
 * only way to get an instance, so every property refers to a view that was actually found.
 */
class ActivitySelectHospitalForSurveyBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val ervAlmaMater: EpoxyRecyclerView,
    val ervDepartment: EpoxyRecyclerView,
    val ervFacility: EpoxyRecyclerView,
    val ivBack: ImageView,
    val tvNextStep: TextView,
    val tvTitle: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySelectHospitalForSurveyBinding {
            return inflate(inflater, null, false)
        }

        /**
         * Inflates with attachToRoot false even when a parent is given, so the parent only
         * supplies layout params. The view is then added by hand when attachToParent is true, and
         * a null parent in that case throws at parent!!.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivitySelectHospitalForSurveyBinding {
            val root: View = inflater.inflate(R.layout.activity_select_hospital_for_survey, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySelectHospitalForSurveyBinding {
            // id is reassigned before each lookup, so on failure it names the view that was not
            // found. For example, if ervDepartment is absent, the first two lookups succeed and id
            // equals R.id.ervDepartment. The message then ends with its full resource name in
            // package:id/ervDepartment form.
            var id: Int = R.id.appBarLayout
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val appBarLayout: AppBarLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ervAlmaMater
                val ervAlmaMater: EpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ervDepartment
                val ervDepartment: EpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ervFacility
                val ervFacility: EpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivBack
                val ivBack: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvNextStep
                val tvNextStep: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvTitle
                val tvTitle: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return ActivitySelectHospitalForSurveyBinding(
                    rootView as LinearLayout, appBarLayout, ervAlmaMater, ervDepartment,
                    ervFacility, ivBack, tvNextStep, tvTitle
                )
            }
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
