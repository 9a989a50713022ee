/*
 * Gives typed access to the holder_notification_item layout through ten view fields under its
 * LinearLayout root. They are a CardView, three ImageViews, four TextViews, the nested
 * LinearLayout llNormalNotification, and the root itself again as llNotificationInfoRoot. Either
 * inflate overload builds the tree and passes it to bind. bind looks up nine children by ID in the
 * order written and throws NullPointerException for the first missing one, naming its resource.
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
import com.obtefen.police.R

class HolderNotificationItemBinding private constructor(
  private val rootView: LinearLayout,
  val cvNormalNotification: CardView,
  val ivImage: ImageView,
  val ivNotificationBadge: ImageView,
  val ivUserAvatar: ImageView,
  val llNormalNotification: LinearLayout,
  val llNotificationInfoRoot: LinearLayout,
  val tvCategory: TextView,
  val tvContent: TextView,
  val tvNotificationTime: TextView,
  val tvTitle: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderNotificationItemBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderNotificationItemBinding {
      // The inflater gets parent only for layout params; attachToParent false keeps it from adding
      // the view, which the branch below does instead.
      val root = inflater.inflate(R.layout.holder_notification_item, parent, false)
      if (attachToParent) {
        // parent!! throws NullPointerException when attachToParent is true and parent is null.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderNotificationItemBinding {
      // One id variable serves all nine lookups; each branch reads it right after it was set, so
      // the message names the failing view.
      var id : Int

      id = R.id.cvNormalNotification
      val cvNormalNotification = ViewBindings.findChildViewById<CardView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivImage
      val ivImage = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivNotificationBadge
      val ivNotificationBadge = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.ivUserAvatar
      val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.llNormalNotification
      // llNormalNotification is a child found by ID, unlike llNotificationInfoRoot below, so the
      // two LinearLayout fields are different views.
      val llNormalNotification = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // The cast smart-casts rootView to LinearLayout, which is why the constructor call below can
      // pass rootView without another cast.
      val llNotificationInfoRoot = rootView as LinearLayout

      id = R.id.tvCategory
      val tvCategory = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvContent
      val tvContent = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvNotificationTime
      val tvNotificationTime = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      id = R.id.tvTitle
      val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      // Arguments must follow the constructor's parameter order; most share a type, so swapping
      // two of the same type would still compile.
      return HolderNotificationItemBinding(rootView, cvNormalNotification, ivImage,
          ivNotificationBadge, ivUserAvatar, llNormalNotification, llNotificationInfoRoot, tvCategory,
          tvContent, tvNotificationTime, tvTitle)
    }
  }
}
