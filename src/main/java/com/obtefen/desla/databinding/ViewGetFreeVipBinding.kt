/*
 * Binds the view_get_free_vip layout, a LinearLayout root with four required children, to typed
 * fields. inflate creates the root detached from the parent, adds it when asked, then passes it to
 * bind. bind resolves each child by id in a fixed order and stops at the first one that is absent.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class ViewGetFreeVipBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val llGetFreePro: LinearLayout,
  @JvmField public val progressBar: ProgressBar,
  @JvmField public val tvFreeProDays: TextView,
  @JvmField public val tvFreeProDaysCountdown: TextView,
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun bind(view: View): ViewGetFreeVipBinding {
      // id is a var reused for each lookup so the error message names whichever id failed; with
      // llGetFreePro and progressBar present but tvFreeProDays missing, the third lookup throws
      // and reports that resource.
      var id = R.id.llGetFreePro
      val llGetFreePro: LinearLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: throw
          NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

      id = R.id.progressBar
      val progressBar: ProgressBar = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: throw
          NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

      id = R.id.tvFreeProDays
      val tvFreeProDays: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: throw
          NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

      id = R.id.tvFreeProDaysCountdown
      val tvFreeProDaysCountdown: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: throw
          NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

      // The root is cast only after all children were found, so a missing child is reported before
      // a wrong root type would be.
      return ViewGetFreeVipBinding((view as LinearLayout), llGetFreePro = llGetFreePro,
          progressBar = progressBar, tvFreeProDays = tvFreeProDays,
          tvFreeProDaysCountdown = tvFreeProDaysCountdown)
    }

    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ViewGetFreeVipBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ViewGetFreeVipBinding {
      val root = inflater.inflate(R.layout.view_get_free_vip, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }
  }
}
