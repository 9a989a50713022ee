/*
 * Creates typed references to the required children of the activity_my_favorite layout, so callers
 * do not need their own view lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every required child in a fixed order and returns an instance only when all of
 * them exist. Otherwise it throws and names the first child it could not find. The binding keeps
 * only these view references and has no other state.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityMyFavoriteBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val clContent: CoordinatorLayout,
  val cvGoAllLatestFavorite: CardView,
  val ivBack: ImageView,
  val rvLatestFavoriteItems: RecyclerView,
  val rvPlaylist: RecyclerView,
) : ViewBinding {
  /**
   * Returns the LinearLayout that the layout inflates to. When inflate was called without
   * attaching, the caller must place this view, for example with setContentView.
   */
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater): ActivityMyFavoriteBinding = inflate(inflater, null, false)

    @JvmStatic fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityMyFavoriteBinding {
      // Passing false here means the parent only supplies layout params, and inflate returns the
      // new root rather than the parent. Attaching is then done by hand below, so the result is
      // the same whichever way attachToParent is set.
      val root = inflater.inflate(R.layout.activity_my_favorite, parent, false)
      if (attachToParent) {
        // With attachToParent true and parent null, the !! throws NullPointerException before bind
        // runs.
        parent!!.addView(root)
      }
      return bind(root)
    }

    fun bind(rootView: View): ActivityMyFavoriteBinding {
      // Holds the ID of the lookup in progress, so the throw at the end can name the first view
      // that was missing. Each nested branch sets it just before its own lookup.
      var id: Int
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.clContent
        val clContent = ViewBindings.findChildViewById(rootView, R.id.clContent) as CoordinatorLayout?
        if (clContent != null) {
          id = R.id.cvGoAllLatestFavorite
          val cvGoAllLatestFavorite = ViewBindings.findChildViewById(rootView, R.id.cvGoAllLatestFavorite) as CardView?
          if (cvGoAllLatestFavorite != null) {
            id = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
            if (ivBack != null) {
              id = R.id.rvLatestFavoriteItems
              val rvLatestFavoriteItems = ViewBindings.findChildViewById(rootView, R.id.rvLatestFavoriteItems) as RecyclerView?
              if (rvLatestFavoriteItems != null) {
                id = R.id.rvPlaylist
                val rvPlaylist = ViewBindings.findChildViewById(rootView, R.id.rvPlaylist) as RecyclerView?
                if (rvPlaylist != null) {
                  return ActivityMyFavoriteBinding(
                    rootView = rootView as LinearLayout,
                    appBarLayout = appBarLayout,
                    clContent = clContent,
                    cvGoAllLatestFavorite = cvGoAllLatestFavorite,
                    ivBack = ivBack,
                    rvLatestFavoriteItems = rvLatestFavoriteItems,
                    rvPlaylist = rvPlaylist,
                  )
                }
              }
            }
          }
        }
      } else {
        // The first lookup runs before id is ever assigned, so its failure path has to set the ID
        // here.
        id = R.id.appBarLayout
      }
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
