/*
 * Maps the activity_post_detail layout onto typed fields: the app bar, back icon, category label,
 * an empty-state layout, and a post-info section with its list. inflate builds the tree and always
 * delegates to bind. bind resolves each child in a fixed order and either returns a complete
 * binding or throws for the first ID it fails to find. The instance holds only these references.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityPostDetailBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val ivBack: ImageView,
  val llEmpty: LinearLayout,
  val llPostInfoRoot: LinearLayout,
  val rvPostInfo: RecyclerView,
  val tvCategory: TextView,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater): ActivityPostDetailBinding = inflate(inflater, null, false)

    @JvmStatic fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityPostDetailBinding {
      // The parent, when given, only provides layout params; attaching happens below and only if
      // attachToParent is true.
      val root = inflater.inflate(R.layout.activity_post_detail, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    /**
     * Both empty-state and content views are required. A layout variant that lacks either one
     * makes this throw rather than leave a field null.
     */
    fun bind(rootView: View): ActivityPostDetailBinding {
      var id: Int
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.ivBack
        val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
        if (ivBack != null) {
          id = R.id.llEmpty
          val llEmpty = ViewBindings.findChildViewById(rootView, R.id.llEmpty) as LinearLayout?
          if (llEmpty != null) {
            id = R.id.llPostInfoRoot
            val llPostInfoRoot = ViewBindings.findChildViewById(rootView, R.id.llPostInfoRoot) as LinearLayout?
            if (llPostInfoRoot != null) {
              id = R.id.rvPostInfo
              val rvPostInfo = ViewBindings.findChildViewById(rootView, R.id.rvPostInfo) as RecyclerView?
              if (rvPostInfo != null) {
                id = R.id.tvCategory
                val tvCategory = ViewBindings.findChildViewById(rootView, R.id.tvCategory) as TextView?
                if (tvCategory != null) {
                  // Every constructor argument is non-null at this point, because each one was
                  // checked by an enclosing if.
                  return ActivityPostDetailBinding(
                    rootView = rootView as LinearLayout,
                    appBarLayout = appBarLayout,
                    ivBack = ivBack,
                    llEmpty = llEmpty,
                    llPostInfoRoot = llPostInfoRoot,
                    rvPostInfo = rvPostInfo,
                    tvCategory = tvCategory,
                  )
                }
              }
            }
          }
        }
      } else {
        // The lookup before the chain starts leaves id unassigned, so this sets it for the error
        // message.
        id = R.id.appBarLayout
      }
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
