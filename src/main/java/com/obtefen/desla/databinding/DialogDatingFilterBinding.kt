/*
 * Gives typed access to the dating filter dialog layout: a LinearLayout root holding an app bar,
 * flexbox groups for gender and jobs, rows for age, distance, gender and job, a SeekBar for
 * distance, a ranged seek bar for age and ten text views. inflate creates the tree and hands it to
 * bind, which resolves all nineteen children in the order the constructor declares them. Each
 * lookup first stores its id, so when one returns null the block exits and the exception names
 * exactly that view. No binding is built until every child is found.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.github.guilhe.views.SeekBarRangedView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class DialogDatingFilterBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val flGender: FlexboxLayout,
  val flJobs: FlexboxLayout,
  val llAge: LinearLayout,
  val llDistance: LinearLayout,
  val llGender: LinearLayout,
  val llJob: LinearLayout,
  val sbDistance: SeekBar,
  val sbrvAge: SeekBarRangedView,
  val textView: TextView,
  val tvAgeRange: TextView,
  val tvAnyJob: TextView,
  val tvAnyone: TextView,
  val tvBeautyScoreSubtitle: TextView,
  val tvComplete: TextView,
  val tvDistance: TextView,
  val tvFemale: TextView,
  val tvFilterResult: TextView,
  val tvMale: TextView,
) : ViewBinding {
  /**
   * Returns the LinearLayout root that bind was given, which is the same view inflate created when
   * inflate was the caller.
   */
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogDatingFilterBinding {
      // Inflating with attach false keeps root as the dialog layout itself. Passing parent still
      // lets the inflater build layout params for the root.
      val root = inflater.inflate(R.layout.dialog_dating_filter, parent, false)
      if (attachToParent) {
        // A null parent with attachToParent true throws here through !!.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): DialogDatingFilterBinding {
      // Id of the view currently looked up, reported if it is missing
      var id = R.id.appBarLayout
      // Lookups run in constructor order. For example, if flJobs is absent, appBarLayout and
      // flGender have been found, id now holds R.id.flJobs, and the remaining sixteen lookups are
      // skipped.
      run {
        val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout? ?: return@run
        id = R.id.flGender
        val flGender = ViewBindings.findChildViewById(rootView, R.id.flGender) as FlexboxLayout? ?: return@run
        id = R.id.flJobs
        val flJobs = ViewBindings.findChildViewById(rootView, R.id.flJobs) as FlexboxLayout? ?: return@run
        id = R.id.llAge
        val llAge = ViewBindings.findChildViewById(rootView, R.id.llAge) as LinearLayout? ?: return@run
        id = R.id.llDistance
        val llDistance = ViewBindings.findChildViewById(rootView, R.id.llDistance) as LinearLayout? ?: return@run
        id = R.id.llGender
        val llGender = ViewBindings.findChildViewById(rootView, R.id.llGender) as LinearLayout? ?: return@run
        id = R.id.llJob
        val llJob = ViewBindings.findChildViewById(rootView, R.id.llJob) as LinearLayout? ?: return@run
        id = R.id.sbDistance
        // sbDistance and sbrvAge are cast to different classes, so swapping their ids in the
        // layout would throw ClassCastException, not the missing-view error.
        val sbDistance = ViewBindings.findChildViewById(rootView, R.id.sbDistance) as SeekBar? ?: return@run
        id = R.id.sbrvAge
        val sbrvAge = ViewBindings.findChildViewById(rootView, R.id.sbrvAge) as SeekBarRangedView? ?: return@run
        id = R.id.textView
        val textView = ViewBindings.findChildViewById(rootView, R.id.textView) as TextView? ?: return@run
        id = R.id.tvAgeRange
        val tvAgeRange = ViewBindings.findChildViewById(rootView, R.id.tvAgeRange) as TextView? ?: return@run
        id = R.id.tvAnyJob
        val tvAnyJob = ViewBindings.findChildViewById(rootView, R.id.tvAnyJob) as TextView? ?: return@run
        id = R.id.tvAnyone
        val tvAnyone = ViewBindings.findChildViewById(rootView, R.id.tvAnyone) as TextView? ?: return@run
        id = R.id.tvBeautyScoreSubtitle
        val tvBeautyScoreSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvBeautyScoreSubtitle) as TextView? ?: return@run
        id = R.id.tvComplete
        val tvComplete = ViewBindings.findChildViewById(rootView, R.id.tvComplete) as TextView? ?: return@run
        id = R.id.tvDistance
        val tvDistance = ViewBindings.findChildViewById(rootView, R.id.tvDistance) as TextView? ?: return@run
        id = R.id.tvFemale
        val tvFemale = ViewBindings.findChildViewById(rootView, R.id.tvFemale) as TextView? ?: return@run
        id = R.id.tvFilterResult
        val tvFilterResult = ViewBindings.findChildViewById(rootView, R.id.tvFilterResult) as TextView? ?: return@run
        id = R.id.tvMale
        val tvMale = ViewBindings.findChildViewById(rootView, R.id.tvMale) as TextView? ?: return@run
        // All nineteen views are non-null here, so the constructor receives no nulls.
        return DialogDatingFilterBinding((rootView as LinearLayout), appBarLayout,
          flGender, flJobs, llAge, llDistance, llGender, llJob, sbDistance, sbrvAge, textView,
          tvAgeRange, tvAnyJob, tvAnyone, tvBeautyScoreSubtitle, tvComplete, tvDistance, tvFemale,
          tvFilterResult, tvMale)
      }
      // getResourceName gives the full package:type/entry name of the missing id for the message.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
