/*
 * Gives typed access to the preview screen's layout: a LinearLayout root with an app bar, a card
 * stack and a back button. inflate builds the view tree and passes it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up each child in a fixed order and stops at the first
 * missing one, so a binding is only created when all three are found.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obtefen.police.R
import com.yuyakaido.android.cardstackview.CardStackView
import androidx.viewbinding.ViewBindings

class ActivityMyDatingCardPreviewBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val cardStackView: CardStackView,
  val ivBack: FloatingActionButton,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityMyDatingCardPreviewBinding {
      // The view is not attached here. Attaching happens below only on request, so the parent just
      // supplies layout params.
      val root = inflater.inflate(R.layout.activity_my_dating_card_preview, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    @JvmStatic
    fun bind(rootView: View): ActivityMyDatingCardPreviewBinding {
      // Id of the view currently looked up, reported if it is missing
      var id = R.id.appBarLayout
      run {
        val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout? ?: return@run
        id = R.id.cardStackView
        val cardStackView = ViewBindings.findChildViewById(rootView, R.id.cardStackView) as CardStackView? ?: return@run
        id = R.id.ivBack
        val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as FloatingActionButton? ?: return@run
        // The root cast throws ClassCastException if bind is given a view that is not a
        // LinearLayout.
        return ActivityMyDatingCardPreviewBinding((rootView as LinearLayout), appBarLayout, cardStackView, ivBack)
      }
      val missingId = rootView.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
