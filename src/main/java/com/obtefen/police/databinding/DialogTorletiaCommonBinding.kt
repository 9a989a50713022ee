/*
 * Binds the common confirmation-style dialog layout to six typed views. These are an image
 * container and its ImageView, content text, and title, negative and positive text views. inflate
 * creates the tree from R.layout.dialog_torletia_common and hands it to bind, which resolves each
 * view by id in a fixed order. bind either returns an instance holding every view with the root
 * LinearLayout, or throws naming the first id it could not find.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

/**
 * The private constructor means instances exist only after bind has confirmed all six views.
 */
class DialogTorletiaCommonBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField val clImage: ConstraintLayout,
  @JvmField val ivImage: ImageView,
  @JvmField val tvContent: TextView,
  @JvmField val tvNegative: TextView,
  @JvmField val tvPositive: TextView,
  @JvmField val tvTitle: TextView
) : ViewBinding {
  /**
   * Returns the LinearLayout root that was cast in bind.
   */
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogTorletiaCommonBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): DialogTorletiaCommonBinding {
      // Passing parent here affects only layout params; attachment depends on attachToParent
      // below.
      val root = inflater.inflate(R.layout.dialog_torletia_common, parent, false)
      if (attachToParent) {
        // Throws NullPointerException if attachToParent is true but parent is null.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogTorletiaCommonBinding {
      // Stops at the first missing view and reports its resource name.
      var id = R.id.clImage
      // Returns null when absent, ending the chain. A view with this id that is not a
      // ConstraintLayout throws ClassCastException at the cast.
      val clImage = ViewBindings.findChildViewById(rootView, R.id.clImage) as ConstraintLayout?
      if (clImage != null) {
        id = R.id.ivImage
        val ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage) as ImageView?
        if (ivImage != null) {
          id = R.id.tvContent
          val tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent) as TextView?
          if (tvContent != null) {
            id = R.id.tvNegative
            val tvNegative = ViewBindings.findChildViewById(rootView, R.id.tvNegative) as TextView?
            if (tvNegative != null) {
              id = R.id.tvPositive
              val tvPositive = ViewBindings.findChildViewById(rootView, R.id.tvPositive) as TextView?
              if (tvPositive != null) {
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle) as TextView?
                if (tvTitle != null) {
                  // Requires the root view to be a LinearLayout; any other root type throws
                  // ClassCastException here.
                  return DialogTorletiaCommonBinding(rootView as LinearLayout, clImage, ivImage, tvContent,
                      tvNegative, tvPositive, tvTitle)
                }
              }
            }
          }
        }
      }
      // If tvNegative is missing, id was last set to R.id.tvNegative, so the message names it. The
      // later views tvPositive and tvTitle are never looked up in that case.
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
