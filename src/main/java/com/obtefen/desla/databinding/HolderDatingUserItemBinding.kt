/*
 * Gives typed access to the children of the dating user item layout, whose root is a CardView.
 * inflate creates the root and sends it to bind. bind finds each child by id in the order listed
 * and throws with the first missing id's resource name instead of returning a partial binding.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * The private constructor means instances come only from bind, after all seven children were
 * found.
 */
class HolderDatingUserItemBinding private constructor(
  private val rootView: CardView,
  @JvmField val ivPhoto: ImageView,
  @JvmField val ivUserStatus: ImageView,
  @JvmField val llUserStatus: LinearLayout,
  @JvmField val tvType: TextView,
  @JvmField val tvUserAge: TextView,
  @JvmField val tvUserName: TextView,
  @JvmField val tvUserStatus: TextView
) : ViewBinding {
  override fun getRoot(): CardView = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderDatingUserItemBinding =
      inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderDatingUserItemBinding {
      // Inflated unattached, so parent only supplies layout params. Attachment, when requested, is
      // done next with addView, and a null parent then throws.
      val root = inflater.inflate(R.layout.holder_dating_user_item, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderDatingUserItemBinding {
      // Children are looked up in order; the first missing one is reported by its resource name.
      var id = R.id.ivPhoto
      // Runs once; a failed lookup breaks out with id naming the missing child, e.g.
      // R.id.tvUserAge if that view is absent.
      missingId@ do {
        val ivPhoto = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break@missingId
        id = R.id.ivUserStatus
        val ivUserStatus = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break@missingId
        id = R.id.llUserStatus
        val llUserStatus = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@missingId
        id = R.id.tvType
        val tvType = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvUserAge
        val tvUserAge = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvUserName
        val tvUserName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        id = R.id.tvUserStatus
        val tvUserStatus = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@missingId
        // The root cast happens last, so a root that is not a CardView throws ClassCastException
        // only once all children exist.
        return HolderDatingUserItemBinding(
          rootView as CardView,
          ivPhoto,
          ivUserStatus,
          llUserStatus,
          tvType,
          tvUserAge,
          tvUserName,
          tvUserStatus,
        )
      } while (false)
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
