/*
 * Gives typed access to the profile screen's layout: a LinearLayout root with an app bar, a
 * fragment container, a settings icon, a tab layout and two text views. inflate creates the tree
 * without attaching it, adds it to the parent only if asked, then hands it to bind. bind checks
 * the six children in declared order and throws on the first one it cannot find, naming its
 * resource, so no partial binding is returned.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class ActivityMyDatingProfileBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val fragmentContainerView: FragmentContainerView,
  val ivSettings: ImageView,
  val tabLayout: TabLayout,
  val tvComplete: TextView,
  val tvPreview: TextView,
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
    ): ActivityMyDatingProfileBinding {
      val root = inflater.inflate(R.layout.activity_my_dating_profile, parent, false)
      if (attachToParent) {
        // parent!! throws if attachToParent is true but no parent was given.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): ActivityMyDatingProfileBinding {
      // Id of the view currently looked up, reported if it is missing
      var id = R.id.appBarLayout
      run {
        // Each lookup casts with as X?, so a missing view gives null and ends the block, while a
        // view of another class throws ClassCastException instead.
        val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout? ?: return@run
        id = R.id.fragmentContainerView
        val fragmentContainerView =
          ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView? ?: return@run
        id = R.id.ivSettings
        val ivSettings = ViewBindings.findChildViewById(rootView, R.id.ivSettings) as ImageView? ?: return@run
        id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout) as TabLayout? ?: return@run
        id = R.id.tvComplete
        val tvComplete = ViewBindings.findChildViewById(rootView, R.id.tvComplete) as TextView? ?: return@run
        id = R.id.tvPreview
        val tvPreview = ViewBindings.findChildViewById(rootView, R.id.tvPreview) as TextView? ?: return@run
        return ActivityMyDatingProfileBinding((rootView as LinearLayout), appBarLayout,
          fragmentContainerView, ivSettings, tabLayout, tvComplete, tvPreview)
      }
      // Reached only when a lookup returned null. For example, if ivSettings is absent, id holds
      // R.id.ivSettings and its resource name goes into the message.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
