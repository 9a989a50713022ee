/*
 * Binds dialog_choose_facility, a LinearLayout root with a toolbar, an Epoxy list of facilities, a
 * back icon and a title. The inflate overloads feed bind, which looks up the four children by id
 * in order and builds the binding through the private constructor. The first missing child ends
 * binding with a NullPointerException carrying its resource name. A root that is not a
 * LinearLayout fails the final cast.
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

class DialogChooseFacilityBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val ervFacility: EpoxyRecyclerView,
    val ivBack: ImageView,
    val tvTitle: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChooseFacilityBinding {
            return inflate(inflater, null, false)
        }

        /**
         * Even with attachToParent false, a non-null parent shapes the layout params of the
         * inflated root. Attaching is a separate, explicit addView.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DialogChooseFacilityBinding {
            val root: View = inflater.inflate(R.layout.dialog_choose_facility, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogChooseFacilityBinding {
            // For instance, if only tvTitle is missing, three lookups succeed and id ends as
            // R.id.tvTitle. The labeled block then falls through to the throw below.
            var id: Int = R.id.appBarLayout
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val appBarLayout: AppBarLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ervFacility
                val ervFacility: EpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivBack
                val ivBack: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvTitle
                val tvTitle: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return DialogChooseFacilityBinding(
                    rootView as LinearLayout, appBarLayout, ervFacility, ivBack,
                    tvTitle
                )
            }
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
