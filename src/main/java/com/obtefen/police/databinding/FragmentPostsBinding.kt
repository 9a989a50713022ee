/*
 * Binds the fragment_posts layout, whose root is a CoordinatorLayout, to typed references. These
 * cover an empty-state block, a header, the posts list and its SwipeRefreshLayout. inflate builds
 * the tree and passes the root to bind, which finds four children by ID and throws on the first
 * one missing. The root is also exposed a second time as llRoot, so rootView and llRoot always
 * refer to the same object.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

class FragmentPostsBinding private constructor(
  private val rootView: CoordinatorLayout,
  val llEmpty: LinearLayout,
  val llHeader: LinearLayout,
  val llRoot: CoordinatorLayout,
  val rvPosts: RecyclerView,
  val swipeRefreshLayout: SwipeRefreshLayout,
) : ViewBinding {
  override fun getRoot(): CoordinatorLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): FragmentPostsBinding {
      // Detached inflation: null parent and no attachment.
      return inflate(inflater, null, false)
    }

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): FragmentPostsBinding {
      // The inflater is told not to attach, so it returns the layout root that bind casts to
      // CoordinatorLayout.
      val root = inflater.inflate(R.layout.fragment_posts, parent, false)
      if (attachToParent) {
        // A true flag with a null parent throws NullPointerException here.
        parent!!.addView(root)
      }
      return bind(root)
    }


    @JvmStatic
    fun bind(rootView: View): FragmentPostsBinding {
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

      // The root view itself is exposed as llRoot
      val llRoot = rootView as CoordinatorLayout
      // The cast above runs before these lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException before rvPosts or swipeRefreshLayout is checked.
      @Suppress("unchecked_cast", "RedundantSuppression")
      val rvPosts = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvPosts) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.rvPosts))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.swipeRefreshLayout))
          )

      // llRoot fills both the private root slot and the public llRoot property.
      return FragmentPostsBinding(
        llRoot,
        llEmpty,
        llHeader,
        llRoot,
        rvPosts,
        swipeRefreshLayout,
      )
    }
  }
}
