/*
 * Binds activity_user_profile, whose LinearLayout root holds a single FragmentContainerView. Both
 * inflate overloads end in bind, which finds that container by id, casts the root and returns the
 * binding. If the container is absent, bind throws a NullPointerException naming it.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

/**
 * Only the root and the fragment container are kept, and the private constructor makes bind the
 * sole source of instances.
 */
class ActivityUserProfileBinding private constructor(
    private val rootView: LinearLayout,
    val fragmentContainerView: FragmentContainerView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityUserProfileBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityUserProfileBinding {
            val root: View = inflater.inflate(R.layout.activity_user_profile, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityUserProfileBinding {
            // With one required view there is only one possible failure, so id can be a val that
            // never changes before the throw.
            val id: Int = R.id.fragmentContainerView
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val fragmentContainerView: FragmentContainerView =
                    ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return ActivityUserProfileBinding(rootView as LinearLayout, fragmentContainerView)
            }
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
