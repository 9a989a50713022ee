/*
 * Binds the favorite-entity-action dialog layout to three LinearLayout fields. inflate creates the
 * tree from R.layout.dialog_favorite_entity_action and calls bind. bind resolves the views in a
 * fixed order and returns an instance holding all of them, or throws at the first one that is
 * missing.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

class DialogFavoriteEntityActionBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val llAddToPlaylist: LinearLayout,
  @JvmField val llShare: LinearLayout,
  @JvmField val llUnsave: LinearLayout
) : ViewBinding {
  /**
   * Narrowed to LinearLayout, so callers get the concrete root type without a cast.
   */
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogFavoriteEntityActionBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogFavoriteEntityActionBinding {
      // Inflating with parent but false for attach uses the parent's layout params without adding
      // the view yet.
      val root = inflater.inflate(R.layout.dialog_favorite_entity_action, parent, false)
      if (attachToParent) {
        // Attaching after inflation keeps the returned root the inflated view itself, which bind
        // expects.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogFavoriteEntityActionBinding {
      // Stops at the first missing view and reports its resource name.
      var id = R.id.llAddToPlaylist
      // Null here means the view is absent; a view of another type under this id throws at the
      // cast instead.
      val llAddToPlaylist = ViewBindings.findChildViewById(rootView, R.id.llAddToPlaylist) as LinearLayout?
      if (llAddToPlaylist != null) {
        id = R.id.llShare
        val llShare = ViewBindings.findChildViewById(rootView, R.id.llShare) as LinearLayout?
        if (llShare != null) {
          id = R.id.llUnsave
          val llUnsave = ViewBindings.findChildViewById(rootView, R.id.llUnsave) as LinearLayout?
          if (llUnsave != null) {
            // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
            return DialogFavoriteEntityActionBinding(rootView as LinearLayout, llAddToPlaylist, llShare,
                llUnsave)
          }
        }
      }
      // If llShare is missing, id holds R.id.llShare at this point, so the message reports that
      // name.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
