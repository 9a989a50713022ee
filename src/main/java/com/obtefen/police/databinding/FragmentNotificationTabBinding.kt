/*
 * Binds the fragment_notification_tab layout to a holder for an empty-state block, a header, the
 * notification list and its SwipeRefreshLayout. inflate builds the tree without letting the
 * inflater attach it and adds it to the parent only on request. bind then finds the four children
 * by ID and wraps them with the LinearLayout root.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

class FragmentNotificationTabBinding private constructor(
  private val rootView: LinearLayout,
  val llEmpty: LinearLayout,
  val llHeader: LinearLayout,
  val rvNotifications: RecyclerView,
  val swipeRefreshLayout: SwipeRefreshLayout,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): FragmentNotificationTabBinding {
      // Equivalent to passing a null parent and false, so the result is detached.
      return inflate(inflater, null, false)
    }

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): FragmentNotificationTabBinding {
      // Passing false keeps the returned view the layout root, which bind requires; attachment
      // happens on the next lines.
      val root = inflater.inflate(R.layout.fragment_notification_tab, parent, false)
      if (attachToParent) {
        // Requires a non-null parent whenever attachToParent is true; otherwise the !! throws.
        parent!!.addView(root)
      }
      return bind(root)
    }


    @JvmStatic
    fun bind(rootView: View): FragmentNotificationTabBinding {
      // If llEmpty is absent, the exception names its resource ID and the remaining lookups are
      // skipped.
      @Suppress("unchecked_cast", "RedundantSuppression")
      val llEmpty = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llEmpty) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.llEmpty))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val llHeader = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llHeader) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.llHeader))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val rvNotifications = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvNotifications) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.rvNotifications))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.swipeRefreshLayout))
          )

      // A root of any type other than LinearLayout throws ClassCastException here.
      return FragmentNotificationTabBinding(
        rootView as LinearLayout,
        llEmpty,
        llHeader,
        rvNotifications,
        swipeRefreshLayout,
      )
    }
  }
}
