/*
 * Gives typed access to the users screen's layout: a LinearLayout root with an app bar, a back
 * icon, a tab layout and a ViewPager2. inflate and bind split the work, so a tree inflated by
 * another path can be wrapped by bind alone. bind walks the four ids in a fixed order and updates
 * id before each lookup.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class ActivityMyDatingUsersBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val ivBack: ImageView,
  val tabLayout: TabLayout,
  val viewPager2: ViewPager2,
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
    ): ActivityMyDatingUsersBinding {
      // Inflating with attach false and then calling addView keeps the returned root equal to the
      // inflated layout rather than the parent, and bind needs that layout as its argument.
      val root = inflater.inflate(R.layout.activity_my_dating_users, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): ActivityMyDatingUsersBinding {
      // Id of the view currently looked up, reported if it is missing
      var id = R.id.appBarLayout
      run {
        val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout? ?: return@run
        id = R.id.ivBack
        val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView? ?: return@run
        id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout) as TabLayout? ?: return@run
        id = R.id.viewPager2
        val viewPager2 = ViewBindings.findChildViewById(rootView, R.id.viewPager2) as ViewPager2? ?: return@run
        return ActivityMyDatingUsersBinding((rootView as LinearLayout), appBarLayout,
          ivBack, tabLayout, viewPager2)
      }
      // If viewPager2 is missing, the three earlier lookups have succeeded and id is
      // R.id.viewPager2, whose name goes into the exception.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
