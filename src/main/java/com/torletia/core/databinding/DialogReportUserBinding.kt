/*
 * Exposes the block, report and cancel rows of the dialog_report_user layout as LinearLayout
 * fields on a LinearLayout root. inflate always ends in bind. bind checks block, then cancel, then
 * report, and throws on the first that is absent, so no half-built binding escapes.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class DialogReportUserBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val llBlockUser: LinearLayout,
  @JvmField public val llCancel: LinearLayout,
  @JvmField public val llReportUser: LinearLayout
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogReportUserBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogReportUserBinding {
      val view = inflater.inflate(R.layout.dialog_report_user, parent, false)
      if (attachToParent) {
        // Runs only when attachToParent is true; the !! makes a missing parent fail here with
        // NullPointerException.
        parent!!.addView(view)
      }
      return bind(view)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogReportUserBinding {
      // Set to the ID of whichever lookup failed. Each branch either assigns it or returns, so it
      // is always initialized before the throw below.
      val missingId: Int
      val llBlockUser: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llBlockUser) as LinearLayout?
      if (llBlockUser == null) {
        missingId = R.id.llBlockUser
      } else {
        val llCancel: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llCancel) as LinearLayout?
        if (llCancel == null) {
          missingId = R.id.llCancel
        } else {
          val llReportUser: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llReportUser) as LinearLayout?
          if (llReportUser == null) {
            missingId = R.id.llReportUser
          } else {
            // All three rows exist at this point, but the root cast still throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return DialogReportUserBinding(rootView as LinearLayout, llBlockUser, llCancel,
                llReportUser)
          }
        }
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
