/*
 * Gives typed access to the verify screen's layout, a LinearLayout root with one fragment
 * container. With a single required child, bind needs no running id: it looks the container up
 * once and throws, naming it, if it is absent.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class ActivityVerifyCharacterBinding private constructor(
  private val rootView: LinearLayout,
  val fragmentContainerView: FragmentContainerView,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityVerifyCharacterBinding {
      val root = inflater.inflate(R.layout.activity_verify_character, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): ActivityVerifyCharacterBinding {
      // The elvis branch always throws, so the run block never yields a value and
      // fragmentContainerView is non-null past this point.
      val fragmentContainerView: FragmentContainerView =
        ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView?
          ?: run {
          val missingId = rootView.resources.getResourceName(R.id.fragmentContainerView)
          throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
      // Throws ClassCastException if the root view is not a LinearLayout.
      return ActivityVerifyCharacterBinding((rootView as LinearLayout), fragmentContainerView)
    }
  }
}
