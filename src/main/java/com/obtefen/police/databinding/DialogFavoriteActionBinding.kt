/*
 * Binds the favorite-action dialog layout to two LinearLayout fields. inflate creates the tree
 * from R.layout.dialog_favorite_action and passes it to bind. bind looks up llChangeName first and
 * then llDelete, and returns an instance only when both exist.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

class DialogFavoriteActionBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val llChangeName: LinearLayout,
  @JvmField val llDelete: LinearLayout
) : ViewBinding {
  /**
   * Returns the LinearLayout that bind received, typed narrower than ViewBinding requires.
   */
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogFavoriteActionBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogFavoriteActionBinding {
      val root = inflater.inflate(R.layout.dialog_favorite_action, parent, false)
      if (attachToParent) {
        // The !! makes a null parent with attachToParent true fail with NullPointerException.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogFavoriteActionBinding {
      // Stops at the first missing view and reports its resource name.
      var id = R.id.llChangeName
      val llChangeName = ViewBindings.findChildViewById(rootView, R.id.llChangeName) as LinearLayout?
      if (llChangeName != null) {
        id = R.id.llDelete
        // Reached only after llChangeName was found, so a failure past this point can only concern
        // llDelete.
        val llDelete = ViewBindings.findChildViewById(rootView, R.id.llDelete) as LinearLayout?
        if (llDelete != null) {
          // The cast throws ClassCastException if the root is not a LinearLayout.
          return DialogFavoriteActionBinding(rootView as LinearLayout, llChangeName, llDelete)
        }
      }
      // The message names whichever of the two ids id currently holds.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
