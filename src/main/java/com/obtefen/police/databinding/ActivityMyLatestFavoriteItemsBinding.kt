/*
 * Builds typed references to the app bar, fragment container and back icon of the
 * activity_my_latest_favorite_items layout. The inflate overloads create the tree and bind does
 * the lookups. bind returns a binding only when all three children exist; if any is missing, it
 * throws and names the one it could not find.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentContainerView

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityMyLatestFavoriteItemsBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val fragmentContainerView: FragmentContainerView,
  val ivBack: ImageView,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater): ActivityMyLatestFavoriteItemsBinding = inflate(inflater,
        null, false)

    @JvmStatic fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityMyLatestFavoriteItemsBinding {
      // The view is inflated unattached so the parent only lends layout params, and the add below
      // happens only on request.
      val root = inflater.inflate(R.layout.activity_my_latest_favorite_items, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    /**
     * Example: if fragmentContainerView is absent, id already holds R.id.fragmentContainerView
     * when the nested if falls through. getResourceName then yields its full resource name for the
     * exception message.
     */
    fun bind(rootView: View): ActivityMyLatestFavoriteItemsBinding {
      var id: Int
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.fragmentContainerView
        val fragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView?
        if (fragmentContainerView != null) {
          id = R.id.ivBack
          val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
          if (ivBack != null) {
            // rootView must itself be a LinearLayout. Any other root type fails this cast with a
            // ClassCastException instead of the missing-view error.
            return ActivityMyLatestFavoriteItemsBinding(
              rootView = rootView as LinearLayout,
              appBarLayout = appBarLayout,
              fragmentContainerView = fragmentContainerView,
              ivBack = ivBack,
            )
          }
        }
      } else {
        id = R.id.appBarLayout
      }
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
