/*
 * Gives typed access to the character-list dialog layout: a ConstraintLayout root with a frame
 * layout, a close icon and a RecyclerView. inflate creates the tree and attaches it only if asked,
 * then bind resolves the three children in order, recording in id the one it is looking for. The
 * first null lookup ends the run block and leads to an exception naming that view.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class DialogDatingCharacterListBinding private constructor(
  private val rootView: ConstraintLayout,
  val frameLayout: FrameLayout,
  val ivClose: ImageView,
  val rvCharacter: RecyclerView,
) : ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings in this package, the root here is a
   * ConstraintLayout, matched by the cast in bind.
   */
  override fun getRoot(): ConstraintLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogDatingCharacterListBinding {
      val root = inflater.inflate(R.layout.dialog_dating_character_list, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): DialogDatingCharacterListBinding {
      // Id of the view currently looked up, reported if it is missing
      var id = R.id.frameLayout
      run {
        val frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout) as FrameLayout? ?: return@run
        id = R.id.ivClose
        val ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose) as ImageView? ?: return@run
        id = R.id.rvCharacter
        val rvCharacter = ViewBindings.findChildViewById(rootView, R.id.rvCharacter) as RecyclerView? ?: return@run
        // The cast to ConstraintLayout throws if bind receives a view of any other class.
        return DialogDatingCharacterListBinding((rootView as ConstraintLayout),
          frameLayout, ivClose, rvCharacter)
      }
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
