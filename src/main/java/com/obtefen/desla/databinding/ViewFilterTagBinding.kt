/*
 * Binds the view_filter_tag layout, a LinearLayout root containing a TextView, to typed fields;
 * inflate creates the view detached, attaches it if asked, and hands it to bind.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class ViewFilterTagBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val llRoot: LinearLayout,
  @JvmField public val tvName: TextView,
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun bind(view: View): ViewFilterTagBinding {
      // llRoot is the root view itself, so the same LinearLayout is passed as both rootView and
      // llRoot; a root of another type throws ClassCastException here.
      val llRoot = view as LinearLayout
      val id = R.id.tvName
      val tvName: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: throw
          NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

      return ViewFilterTagBinding(llRoot, llRoot, tvName)
    }

    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ViewFilterTagBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ViewFilterTagBinding {
      val root = inflater.inflate(R.layout.view_filter_tag, parent, false)
      // With attachToParent true and a null parent, parent!! throws a NullPointerException.
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }
  }
}
