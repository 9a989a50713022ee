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

import kotlin.jvm.internal.e0_2

import z1.a_2

class ActivityMyFavoriteBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val clContent: CoordinatorLayout,
  val cvGoAllLatestFavorite: CardView,
  val ivBack: ImageView,
  val rvLatestFavoriteItems: RecyclerView,
  val rvPlaylist: RecyclerView,
) : a_2 {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    fun inflate(inflater: LayoutInflater): ActivityMyFavoriteBinding = inflate(inflater, null, false)

    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityMyFavoriteBinding {
      val root = inflater.inflate(R.layout.activity_my_favorite, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    fun bind(rootView: View): ActivityMyFavoriteBinding {
      var id: Int
      val appBarLayout = e0_2.M(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.clContent
        val clContent = e0_2.M(rootView, R.id.clContent) as CoordinatorLayout?
        if (clContent != null) {
          id = R.id.cvGoAllLatestFavorite
          val cvGoAllLatestFavorite = e0_2.M(rootView, R.id.cvGoAllLatestFavorite) as CardView?
          if (cvGoAllLatestFavorite != null) {
            id = R.id.ivBack
            val ivBack = e0_2.M(rootView, R.id.ivBack) as ImageView?
            if (ivBack != null) {
              id = R.id.rvLatestFavoriteItems
              val rvLatestFavoriteItems = e0_2.M(rootView, R.id.rvLatestFavoriteItems) as RecyclerView?
              if (rvLatestFavoriteItems != null) {
                id = R.id.rvPlaylist
                val rvPlaylist = e0_2.M(rootView, R.id.rvPlaylist) as RecyclerView?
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
        id = R.id.appBarLayout
      }
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
