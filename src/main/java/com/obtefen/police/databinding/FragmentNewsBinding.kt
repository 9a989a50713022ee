/*
 * Binds the fragment_news layout to typed view references. Both inflate overloads build the view
 * tree and pass its root to bind, which finds each listed child by ID, throws if any is absent,
 * and packs the results into one immutable holder. A caller with an already inflated root can call
 * bind directly, so the same checks apply either way. Afterwards views are read through the
 * properties and getRoot with no further lookup.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

/**
 * The private constructor leaves bind as the only way to build an instance, so every property
 * holds a view that was actually found.
 */
class FragmentNewsBinding private constructor(
  private val rootView: FrameLayout,
  val llComingSoon: LinearLayout,
  val llNewsLatestTitle: LinearLayout,
  val llNewsSuggestionTitle: LinearLayout,
  val nsvContent: NestedScrollView,
  val pgNewsLatest: ProgressBar,
  val pgNewsSuggestion: ProgressBar,
  val rvNewsLatest: RecyclerView,
  val rvNewsSuggestion: RecyclerView,
  val rvTags: RecyclerView,
) : ViewBinding {
  override fun getRoot(): FrameLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): FragmentNewsBinding {
      // Same as inflate(inflater, null, false): no parent layout params are applied, and the root
      // is not attached anywhere.
      return inflate(inflater, null, false)
    }

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): FragmentNewsBinding {
      // False is passed here even when attachToParent is true, so the inflater returns the layout
      // root rather than the parent; a non-null parent still supplies layout params.
      val root = inflater.inflate(R.layout.fragment_news, parent, false)
      // Attachment is done by hand; attachToParent true with a null parent makes the !! throw
      // NullPointerException before bind runs.
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }


    /**
     * Lookups run in declaration order, so when several IDs are absent, the first one below is the
     * one reported.
     */
    @JvmStatic
    fun bind(rootView: View): FragmentNewsBinding {
      // A null lookup result becomes a NullPointerException whose message ends with the ID's full
      // resource name from getResourceName.
      @Suppress("unchecked_cast", "RedundantSuppression")
      val llComingSoon = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llComingSoon) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.llComingSoon))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val llNewsLatestTitle = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llNewsLatestTitle) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.llNewsLatestTitle))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val llNewsSuggestionTitle = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llNewsSuggestionTitle) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.llNewsSuggestionTitle))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val nsvContent = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.nsvContent) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.nsvContent))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val pgNewsLatest = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.pgNewsLatest) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.pgNewsLatest))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val pgNewsSuggestion = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.pgNewsSuggestion) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.pgNewsSuggestion))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val rvNewsLatest = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvNewsLatest) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.rvNewsLatest))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val rvNewsSuggestion = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvNewsSuggestion) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.rvNewsSuggestion))
          )

      @Suppress("unchecked_cast", "RedundantSuppression")
      val rvTags = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvTags) ?:
          throw NullPointerException("Missing required view with ID: ".plus(
              rootView.resources.getResourceName(R.id.rvTags))
          )

      // The root is cast only after all nine lookups succeed; a root that is not a FrameLayout
      // then fails with ClassCastException.
      return FragmentNewsBinding(
        rootView as FrameLayout,
        llComingSoon,
        llNewsLatestTitle,
        llNewsSuggestionTitle,
        nsvContent,
        pgNewsLatest,
        pgNewsSuggestion,
        rvNewsLatest,
        rvNewsSuggestion,
        rvTags,
      )
    }
  }
}
