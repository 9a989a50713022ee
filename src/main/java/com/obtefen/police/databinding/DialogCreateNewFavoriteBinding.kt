/*
 * Binds the create-new-favorite dialog layout to typed view fields. inflate builds the view tree
 * from R.layout.dialog_create_new_favorite and passes it to bind, which looks up seven child views
 * by id. bind then returns an instance holding those views together with the root LinearLayout.
 * Calling inflate and calling bind on an existing tree both end in bind, so a layout missing a
 * required view fails the same way either way.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

/**
 * The constructor is private, so every instance comes from bind, and all fields are therefore
 * non-null.
 */
class DialogCreateNewFavoriteBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val appBarLayout: AppBarLayout,
  @JvmField val etPlaylistName: EditText,
  @JvmField val swPrivate: SwitchMaterial,
  @JvmField val tvCancel: TextView,
  @JvmField val tvPlaylistNameSubtitle: TextView,
  @JvmField val tvPositive: TextView,
  @JvmField val tvTitle: TextView
) : ViewBinding {
  /**
   * Narrows ViewBinding's root type from View to LinearLayout, so callers need no cast.
   */
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogCreateNewFavoriteBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogCreateNewFavoriteBinding {
      // Passing parent while attachToParent is false lets the inflater apply the parent's layout
      // params and leaves attaching to the next step.
      val root = inflater.inflate(R.layout.dialog_create_new_favorite, parent, false)
      if (attachToParent) {
        // If attachToParent is true and parent is null, the !! throws NullPointerException before
        // bind runs.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogCreateNewFavoriteBinding {
      // Stops at the first missing view and reports its resource name.
      var id = R.id.appBarLayout
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.etPlaylistName
        val etPlaylistName = ViewBindings.findChildViewById(rootView, R.id.etPlaylistName) as EditText?
        if (etPlaylistName != null) {
          id = R.id.swPrivate
          val swPrivate = ViewBindings.findChildViewById(rootView, R.id.swPrivate) as SwitchMaterial?
          if (swPrivate != null) {
            id = R.id.tvCancel
            val tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel) as TextView?
            if (tvCancel != null) {
              id = R.id.tvPlaylistNameSubtitle
              val tvPlaylistNameSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvPlaylistNameSubtitle) as TextView?
              if (tvPlaylistNameSubtitle != null) {
                id = R.id.tvPositive
                val tvPositive = ViewBindings.findChildViewById(rootView, R.id.tvPositive) as TextView?
                if (tvPositive != null) {
                  id = R.id.tvTitle
                  val tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
                  if (tvTitle != null) {
                    // This cast throws ClassCastException if the layout root is not a
                    // LinearLayout. A view found under one of these ids but of another type fails
                    // the same way at its own cast.
                    return DialogCreateNewFavoriteBinding(rootView as LinearLayout, appBarLayout,
                        etPlaylistName, swPrivate, tvCancel, tvPlaylistNameSubtitle, tvPositive, tvTitle)
                  }
                }
              }
            }
          }
        }
      }
      // id is set before each lookup, so it always holds the id that just failed. For example, a
      // missing swPrivate leaves id at R.id.swPrivate, and getResourceName turns it into its
      // package:type/entry name.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
