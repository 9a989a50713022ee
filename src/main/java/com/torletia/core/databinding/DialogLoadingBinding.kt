/*
 * Gives typed access to the dialog_loading layout: a FrameLayout root holding a loading container,
 * a progress bar and a text view for the loading message. Views come from inflate, which always
 * routes through bind, or from bind directly. bind resolves the three children in turn and throws,
 * naming the first missing one.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class DialogLoadingBinding private constructor(
  private val rootView: FrameLayout,
  @JvmField public val llLoading: LinearLayout,
  @JvmField public val progressBar: ProgressBar,
  @JvmField public val tvLoadingContent: TextView
) : ViewBinding {
  public override fun getRoot(): FrameLayout = rootView

  public companion object {
    /**
     * The single-argument form inflates with no parent, so layout attributes on the layout's root
     * element have nothing to be resolved against and are not applied.
     */
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogLoadingBinding = inflate(inflater, null,
        false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): DialogLoadingBinding {
      val view = inflater.inflate(R.layout.dialog_loading, parent, false)
      if (attachToParent) {
        parent!!.addView(view)
      }
      return bind(view)
    }

    @JvmStatic
    public fun bind(rootView: View): DialogLoadingBinding {
      val missingId: Int
      val llLoading: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.llLoading) as LinearLayout?
      if (llLoading == null) {
        missingId = R.id.llLoading
      } else {
        val progressBar: ProgressBar? = ViewBindings.findChildViewById(rootView, R.id.progressBar) as ProgressBar?
        if (progressBar == null) {
          missingId = R.id.progressBar
        } else {
          val tvLoadingContent: TextView? = ViewBindings.findChildViewById(rootView, R.id.tvLoadingContent) as TextView?
          if (tvLoadingContent == null) {
            missingId = R.id.tvLoadingContent
          } else {
            // Requires the root to be a FrameLayout; any other root type throws ClassCastException
            // even after all three children were found.
            return DialogLoadingBinding(rootView as FrameLayout, llLoading, progressBar,
                tvLoadingContent)
          }
        }
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
