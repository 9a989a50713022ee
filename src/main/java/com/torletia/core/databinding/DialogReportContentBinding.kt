/*
 * Binds the dialog_report_content layout to five LinearLayout options: three bad-content entries,
 * a garbage-content entry and cancel. Construction goes through the companion only, because the
 * constructor is private. inflate builds the detached tree and optionally attaches it, and bind
 * resolves the options, so a returned binding always holds all five.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class DialogReportContentBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val llBadContentOne: LinearLayout,
  @JvmField public val llBadContentThree: LinearLayout,
  @JvmField public val llBadContentTwo: LinearLayout,
  @JvmField public val llCancel: LinearLayout,
  @JvmField public val llGarbageContent: LinearLayout
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogReportContentBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogReportContentBinding {
      // The view is inflated before attaching so that bind receives the layout root. With attach
      // on, the parent ends up holding it as its last child.
      val view = inflater.inflate(R.layout.dialog_report_content, parent, false)
      if (attachToParent) {
        parent!!.addView(view)
      }
      return bind(view)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogReportContentBinding {
      // Lookups follow field order: One, Three, Two, then cancel and garbage. If both Two and
      // Three are missing, the message names Three.
      val missingId: Int
      val llBadContentOne: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llBadContentOne) as LinearLayout?
      if (llBadContentOne == null) {
        missingId = R.id.llBadContentOne
      } else {
        val llBadContentThree: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llBadContentThree) as LinearLayout?
        if (llBadContentThree == null) {
          missingId = R.id.llBadContentThree
        } else {
          val llBadContentTwo: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llBadContentTwo) as LinearLayout?
          if (llBadContentTwo == null) {
            missingId = R.id.llBadContentTwo
          } else {
            val llCancel: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llCancel) as LinearLayout?
            if (llCancel == null) {
              missingId = R.id.llCancel
            } else {
              val llGarbageContent: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llGarbageContent) as LinearLayout?
              if (llGarbageContent == null) {
                missingId = R.id.llGarbageContent
              } else {
                return DialogReportContentBinding(rootView as LinearLayout, llBadContentOne,
                    llBadContentThree, llBadContentTwo, llCancel, llGarbageContent)
              }
            }
          }
        }
      }
      // Only reached on a failed lookup; the resource name makes the message identify which option
      // row the layout lacks.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
