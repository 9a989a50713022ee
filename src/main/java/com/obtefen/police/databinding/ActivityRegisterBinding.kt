/*
 * Wraps the activity_register layout, whose only required child is a fragment container, in a
 * typed binding. inflate creates the view and bind checks for that single child, then either
 * returns the binding or throws with the child's resource name.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentContainerView

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityRegisterBinding private constructor(
  private val rootView: LinearLayout,
  val fragmentContainerView: FragmentContainerView,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater): ActivityRegisterBinding = inflate(inflater, null, false)

    @JvmStatic fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityRegisterBinding {
      val root = inflater.inflate(R.layout.activity_register, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    fun bind(rootView: View): ActivityRegisterBinding {
      // Assigned only on the failure path. Kotlin accepts val here because the success branch
      // returns before id is read.
      val id: Int
      val fragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView?
      if (fragmentContainerView != null) {
        return ActivityRegisterBinding(
          rootView = rootView as LinearLayout,
          fragmentContainerView = fragmentContainerView,
        )
      } else {
        id = R.id.fragmentContainerView
      }
      val missingId = rootView.resources.getResourceName(id)
      // Reached only when the fragment container is missing. The message carries its resource
      // name.
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
