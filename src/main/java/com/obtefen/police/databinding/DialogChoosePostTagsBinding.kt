/*
 * Binds dialog_choose_post_tags, a LinearLayout holding paired department and facility sections,
 * each with a CardView, an Epoxy list and an arrow ImageView. Both inflate overloads pass the tree
 * to bind, which finds the six children by id and constructs the binding privately. Lookups run
 * through the cards, then the lists, then the arrows. The first absent view produces a
 * NullPointerException naming it, before the root is cast.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyRecyclerView
import com.obtefen.police.R

/**
 * Every property is non-null, because the constructor is private and bind calls it only after all
 * six views are found.
 */
class DialogChoosePostTagsBinding private constructor(
    private val rootView: LinearLayout,
    val cvDepartment: CardView,
    val cvFacility: CardView,
    val ervDepartment: EpoxyRecyclerView,
    val ervFacility: EpoxyRecyclerView,
    val ivDepartmentArrow: ImageView,
    val ivFacilityArrow: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChoosePostTagsBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DialogChoosePostTagsBinding {
            val root: View = inflater.inflate(R.layout.dialog_choose_post_tags, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogChoosePostTagsBinding {
            // The labeled run block doubles as an early exit: return@missingId skips the
            // constructor call. id, updated before every lookup, tells the code after the block
            // which view failed. For example, it holds R.id.ervFacility when the cards and the
            // department list exist but the facility list does not.
            var id: Int = R.id.cvDepartment
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val cvDepartment: CardView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.cvFacility
                val cvFacility: CardView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ervDepartment
                val ervDepartment: EpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ervFacility
                val ervFacility: EpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivDepartmentArrow
                val ivDepartmentArrow: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.ivFacilityArrow
                val ivFacilityArrow: ImageView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return DialogChoosePostTagsBinding(
                    rootView as LinearLayout, cvDepartment, cvFacility,
                    ervDepartment, ervFacility, ivDepartmentArrow, ivFacilityArrow
                )
            }
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
