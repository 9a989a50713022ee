/*
 * Binds the activity_search_result layout's required children to typed fields: the app bar, back
 * icon, title, a content frame, a no-result layout and the post list. Either inflate overload
 * creates the tree and passes it to bind. bind resolves each child in turn and returns a binding
 * only when all exist; otherwise it throws and names the first missing ID. Both the no-result
 * layout and the list are required.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivitySearchResultBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val flContent: FrameLayout,
  val ivBack: ImageView,
  val llNoResult: LinearLayout,
  val rvPosts: RecyclerView,
  val tvTitle: TextView,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater): ActivitySearchResultBinding = inflate(inflater, null, false)

    @JvmStatic fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivitySearchResultBinding {
      // Inflating unattached lets the parent supply layout params without becoming the return
      // value. Attaching follows only on request.
      val root = inflater.inflate(R.layout.activity_search_result, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    /**
     * Example: with tvTitle missing, the five earlier lookups succeed and id becomes R.id.tvTitle.
     * The final null check fails, so the throw reports tvTitle.
     */
    fun bind(rootView: View): ActivitySearchResultBinding {
      var id: Int
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.flContent
        val flContent = ViewBindings.findChildViewById(rootView, R.id.flContent) as FrameLayout?
        if (flContent != null) {
          id = R.id.ivBack
          val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
          if (ivBack != null) {
            id = R.id.llNoResult
            val llNoResult = ViewBindings.findChildViewById(rootView, R.id.llNoResult) as LinearLayout?
            if (llNoResult != null) {
              id = R.id.rvPosts
              val rvPosts = ViewBindings.findChildViewById(rootView, R.id.rvPosts) as RecyclerView?
              if (rvPosts != null) {
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
                if (tvTitle != null) {
                  // The root must be a LinearLayout; otherwise this cast throws ClassCastException
                  // even though every child was found.
                  return ActivitySearchResultBinding(
                    rootView = rootView as LinearLayout,
                    appBarLayout = appBarLayout,
                    flContent = flContent,
                    ivBack = ivBack,
                    llNoResult = llNoResult,
                    rvPosts = rvPosts,
                    tvTitle = tvTitle,
                  )
                }
              }
            }
          }
        }
      } else {
        // The app bar lookup runs before id has any value, so its failure branch assigns it here.
        id = R.id.appBarLayout
      }
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
