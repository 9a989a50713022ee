/*
 * Provides typed access to the required children of the activity_search_posts layout: the app bar,
 * the search input with its icons and cancel label, a history section with its flex container, the
 * content area, and a category list. Callers get a binding from either inflate overload, which
 * always delegates to bind. bind walks nine lookups in a fixed order, sets id before each one, and
 * builds the binding only after the last succeeds. A null at any depth skips the remaining lookups
 * and reaches the shared throw.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivitySearchPostsBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val etSearch: EditText,
  val flSearchHistory: FlexboxLayout,
  val ivClear: ImageView,
  val ivSearch: ImageView,
  val llContent: LinearLayout,
  val llSearchHistory: LinearLayout,
  val rvCategories: RecyclerView,
  val tvCancel: TextView,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater): ActivitySearchPostsBinding = inflate(inflater, null, false)

    @JvmStatic fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivitySearchPostsBinding {
      // Passing false keeps the parent to supplying layout params. The add below then attaches
      // only when the caller asks for it.
      val root = inflater.inflate(R.layout.activity_search_posts, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    fun bind(rootView: View): ActivitySearchPostsBinding {
      // Example: if llSearchHistory is missing, the lookups for the app bar through llContent
      // succeed and id is then set to R.id.llSearchHistory. The lookup returns null, every
      // enclosing if falls through, and the exception names llSearchHistory.
      var id: Int
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.etSearch
        // A view found under this ID that is not an EditText causes a ClassCastException here, not
        // the missing-view error.
        val etSearch = ViewBindings.findChildViewById(rootView, R.id.etSearch) as EditText?
        if (etSearch != null) {
          id = R.id.flSearchHistory
          val flSearchHistory = ViewBindings.findChildViewById(rootView, R.id.flSearchHistory) as FlexboxLayout?
          if (flSearchHistory != null) {
            id = R.id.ivClear
            val ivClear = ViewBindings.findChildViewById(rootView, R.id.ivClear) as ImageView?
            if (ivClear != null) {
              id = R.id.ivSearch
              val ivSearch = ViewBindings.findChildViewById(rootView, R.id.ivSearch) as ImageView?
              if (ivSearch != null) {
                id = R.id.llContent
                val llContent = ViewBindings.findChildViewById(rootView, R.id.llContent) as LinearLayout?
                if (llContent != null) {
                  id = R.id.llSearchHistory
                  val llSearchHistory = ViewBindings.findChildViewById(rootView, R.id.llSearchHistory) as LinearLayout?
                  if (llSearchHistory != null) {
                    id = R.id.rvCategories
                    val rvCategories = ViewBindings.findChildViewById(rootView, R.id.rvCategories) as RecyclerView?
                    if (rvCategories != null) {
                      id = R.id.tvCancel
                      val tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel) as TextView?
                      if (tvCancel != null) {
                        // Built only when all nine children were found, so no field of the binding
                        // can be null.
                        return ActivitySearchPostsBinding(
                          rootView = rootView as LinearLayout,
                          appBarLayout = appBarLayout,
                          etSearch = etSearch,
                          flSearchHistory = flSearchHistory,
                          ivClear = ivClear,
                          ivSearch = ivSearch,
                          llContent = llContent,
                          llSearchHistory = llSearchHistory,
                          rvCategories = rvCategories,
                          tvCancel = tvCancel,
                        )
                      }
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        // The first lookup never assigns id, so its failure branch records the ID here for the
        // message.
        id = R.id.appBarLayout
      }
      val missingId = rootView.resources.getResourceName(id)
      // Thrown for the first missing ID only; any later missing views are not checked or reported.
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
