/*
 * Gives typed access to the holder_post_abstract layout: a LinearLayout root, also exposed as
 * llRoot, holding the TextView tvPostContent. inflate builds the tree and passes it to bind, which
 * casts the root and requires tvPostContent by ID.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderPostAbstractBinding private constructor(
  private val rootView: LinearLayout,
  val llRoot: LinearLayout,
  val tvPostContent: TextView
) : ViewBinding {
  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderPostAbstractBinding =
        inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): HolderPostAbstractBinding {
      val root = inflater.inflate(R.layout.holder_post_abstract, parent, false)
      if (attachToParent) {
        // parent!! throws NullPointerException when attachToParent is true but parent is null.
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): HolderPostAbstractBinding {
      var id : Int

      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // before tvPostContent is checked; the cast also smart-casts rootView for the constructor.
      val llRoot = rootView as LinearLayout

      id = R.id.tvPostContent
      val tvPostContent = ViewBindings.findChildViewById<TextView>(rootView, id)
          ?: throw NullPointerException(
          "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

      return HolderPostAbstractBinding(rootView, llRoot, tvPostContent)
    }
  }
}
