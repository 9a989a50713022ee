/*
 * Wraps the dialog_base_common layout in a typed holder of its image area, title, content,
 * positive and negative labels, two divider views, and the root itself. inflate creates the view
 * tree detached from any parent, optionally adds it, then defers to bind. bind resolves each child
 * by ID in a fixed order and either returns a fully populated binding or throws on the first one
 * it cannot find, so no field is null once construction succeeds.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class DialogBaseCommonBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val clImage: ConstraintLayout,
  @JvmField public val ivImage: ImageView,
  @JvmField public val llRoot: LinearLayout,
  @JvmField public val tvContent: TextView,
  @JvmField public val tvNegative: TextView,
  @JvmField public val tvPositive: TextView,
  @JvmField public val tvTitle: TextView,
  @JvmField public val vDividerHorizontal: View,
  @JvmField public val vDividerVertical: View
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogBaseCommonBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogBaseCommonBinding {
      val view = inflater.inflate(R.layout.dialog_base_common, parent, false)
      if (attachToParent) {
        // With attachToParent true, a null parent throws NullPointerException here before any
        // binding is made.
        parent!!.addView(view)
      }
      return bind(view)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogBaseCommonBinding {
      // Holds the ID of the first lookup that came back null. Because of the nested else chain
      // only one is recorded, so when tvTitle and vDividerVertical are both absent only tvTitle is
      // reported.
      val missingId: Int
      val clImage: ConstraintLayout? = ViewBindings.findChildViewById(rootView, R.id.clImage) as ConstraintLayout?
      if (clImage == null) {
        missingId = R.id.clImage
      } else {
        val ivImage: ImageView? = ViewBindings.findChildViewById(rootView, R.id.ivImage) as ImageView?
        if (ivImage == null) {
          missingId = R.id.ivImage
        } else {
          // llRoot is the root view itself, not a child, so it needs no lookup. If the root is not
          // a LinearLayout, the cast throws ClassCastException before tvContent is searched.
          val llRoot: LinearLayout = rootView as LinearLayout
          val tvContent: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvContent) as TextView?
          if (tvContent == null) {
            missingId = R.id.tvContent
          } else {
            val tvNegative: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvNegative) as TextView?
            if (tvNegative == null) {
              missingId = R.id.tvNegative
            } else {
              val tvPositive: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvPositive) as TextView?
              if (tvPositive == null) {
                missingId = R.id.tvPositive
              } else {
                val tvTitle: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
                if (tvTitle == null) {
                  missingId = R.id.tvTitle
                } else {
                  // The dividers are typed as plain View, so no cast is applied and a view of any
                  // type with these IDs is accepted.
                  val vDividerHorizontal: View? = ViewBindings.findChildViewById(rootView, R.id.vDividerHorizontal)
                  if (vDividerHorizontal == null) {
                    missingId = R.id.vDividerHorizontal
                  } else {
                    val vDividerVertical: View? = ViewBindings.findChildViewById(rootView, R.id.vDividerVertical)
                    if (vDividerVertical == null) {
                      missingId = R.id.vDividerVertical
                    } else {
                      return DialogBaseCommonBinding(rootView, clImage, ivImage, llRoot, tvContent,
                          tvNegative, tvPositive, tvTitle, vDividerHorizontal, vDividerVertical)
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup failed; getResourceName turns the numeric ID into the
      // package:type/name form used in the exception message.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
