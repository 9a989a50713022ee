/*
 * Binds the fragment_notification layout, rooted in a LinearLayout, to typed references. These
 * cover two ConstraintLayout sections with their label and count TextViews, a header and a
 * FragmentContainerView. inflate produces the tree and hands the root to bind, which finds the
 * eight children by ID and returns a holder whose properties are fixed for its lifetime. Every
 * path ends in bind, so a layout lacking any of these IDs cannot produce a holder.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

/**
 * Every property is non-null; a layout without one of these IDs fails in bind instead of leaving
 * an empty field.
 */
class FragmentNotificationBinding private constructor(
  private val rootView: LinearLayout,
  val clInteraction: ConstraintLayout,
  val clNormal: ConstraintLayout,
  val fragmentContainerView: FragmentContainerView,
  val llHeader: LinearLayout,
  val tvInteraction: TextView,
  val tvInteractionCount: TextView,
  val tvNormal: TextView,
  val tvNormalCount: TextView,
) : ViewBinding {
  /**
   * The return type is narrowed to the LinearLayout that the cast in bind checked.
   */
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): FragmentNotificationBinding {
      // Delegates with a null parent, so the returned root has no parent and must be added to a
      // hierarchy by the caller.
      return inflate(inflater, null, false)
    }

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): FragmentNotificationBinding {
      // The inflater never attaches here; the flag is handled below, so bind receives the root,
      // not the parent.
      val root = inflater.inflate(R.layout.fragment_notification, parent, false)
      if (attachToParent) {
        // Throws NullPointerException when attachToParent is true but parent is null.
        parent!!.addView(root)
      }
      return bind(root)
    }


    /**
     * Each of the eight lookups below follows one pattern: find by ID and, on null, throw with the
     * resource name, stopping at the first missing ID.
     */
    @JvmStatic
    fun bind(rootView: View): FragmentNotificationBinding {
      @Suppress("unchecked_cast", "RedundantSuppression")
      val clInteraction = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.clInteraction) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.clInteraction))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val clNormal = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.clNormal) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.clNormal))
          )

      // The container is bound like any other child; nothing here places a fragment into it.
      @Suppress("unchecked_cast", "RedundantSuppression")
      val fragmentContainerView = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.fragmentContainerView) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.fragmentContainerView))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val llHeader = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llHeader) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.llHeader))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val tvInteraction = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvInteraction) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.tvInteraction))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val tvInteractionCount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvInteractionCount) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.tvInteractionCount))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val tvNormal = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvNormal) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.tvNormal))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val tvNormalCount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvNormalCount) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.tvNormalCount))
          )

      // Casting the root last means a wrong root type is reported only after every child lookup
      // has passed.
      return FragmentNotificationBinding(
        rootView as LinearLayout,
        clInteraction,
        clNormal,
        fragmentContainerView,
        llHeader,
        tvInteraction,
        tvInteractionCount,
        tvNormal,
        tvNormalCount,
      )
    }
  }
}
