/*
 * Gives typed access to the holder_news_item layout: a CardView, a FlexboxLayout, an ImageView and
 * two TextViews under a LinearLayout root. inflate creates the tree and defers to bind, which
 * checks the five children in the order written. bind throws NullPointerException for the first
 * child whose ID is not found. The root is reachable both through getRoot() and through llRoot,
 * which hold the same object.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.police.R

class HolderNewsItemBinding private constructor(
  private val rootView: LinearLayout,
  val cvThumbnail: CardView,
  val flTags: FlexboxLayout,
  val ivThumbnail: ImageView,
  val llRoot: LinearLayout,
  val tvContent: TextView,
  val tvTitle: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderNewsItemBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderNewsItemBinding {
      val root = inflater.inflate(R.layout.holder_news_item, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderNewsItemBinding {
      // id holds the ID being looked up, so the failure message in each branch can name it through
      // getResourceName.
      var id : Int

      id = R.id.cvThumbnail
      val cvThumbnail = ViewBindings.findChildViewById<CardView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.flTags
      // flTags must be a FlexboxLayout from the flexbox library; if its ID is missing, this throws
      // before ivThumbnail is checked.
      val flTags = ViewBindings.findChildViewById<FlexboxLayout>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivThumbnail
      val ivThumbnail = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // No lookup is done for llRoot: it is the root cast to LinearLayout, and the cast also
      // smart-casts rootView for the constructor call below.
      val llRoot = rootView as LinearLayout

      id = R.id.tvContent
      val tvContent = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvTitle
      val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // Arguments follow the constructor's parameter order; tvContent and tvTitle share a type, so
      // swapping them would still compile.
      return HolderNewsItemBinding(rootView, cvThumbnail, flTags, ivThumbnail, llRoot, tvContent,
          tvTitle)
    }
  }
}
