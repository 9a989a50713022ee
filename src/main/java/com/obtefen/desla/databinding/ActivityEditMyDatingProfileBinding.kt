/*
 * Wraps the activity_edit_my_dating_profile layout, whose root must be a LinearLayout containing a
 * required FragmentContainerView. Both inflate overloads create the tree, may add it to a parent,
 * and pass the root to bind. bind finds the container and throws NullPointerException naming its
 * id if it is absent.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentContainerView

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityEditMyDatingProfileBinding private constructor(
	private val rootView: LinearLayout,
	val fragmentContainerView: FragmentContainerView
) : ViewBinding {
	override fun getRoot(): LinearLayout = rootView

	companion object {
		@JvmStatic
		fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

		@JvmStatic
		fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEditMyDatingProfileBinding {
			val view = inflater.inflate(R.layout.activity_edit_my_dating_profile, parent, false)
			if (attachToParent) {
				parent!!.addView(view)
			}
			return bind(view)
		}

		@JvmStatic
		fun bind(view: View): ActivityEditMyDatingProfileBinding {
			// The container is searched for only below the root. The return line's cast then
			// throws ClassCastException if the root is not a LinearLayout.
			val id = R.id.fragmentContainerView
			val fragmentContainerView = ViewBindings.findChildViewById(view, id) as FragmentContainerView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
			return ActivityEditMyDatingProfileBinding(view as LinearLayout, fragmentContainerView)
		}
	}
}
