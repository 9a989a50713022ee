/*
 * Looks up the icon image inside the button_facebook_login layout and exposes it together with the
 * root LinearLayout. Callers either inflate the layout through the companion, which always
 * inflates detached and then attaches by hand, or pass an already inflated view to bind, which
 * checks the one required child and fails with the missing view's resource name.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

public class ButtonFacebookLoginBinding private constructor(
  private val rootView: LinearLayout,
  @JvmField public val ivFacebookIcon: ImageView
) : ViewBinding {
  public override fun getRoot(): LinearLayout = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): ButtonFacebookLoginBinding =
        inflate(inflater, null, false)

    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ButtonFacebookLoginBinding {
      // Passing false still lets the parent's layout params apply, and attaching is done below so
      // every path ends in bind.
      val view = inflater.inflate(R.layout.button_facebook_login, parent, false)
      if (attachToParent) {
        parent!!.addView(view)
      }
      return bind(view)
    }

    @JvmStatic
    public fun bind(rootView: View): ButtonFacebookLoginBinding {
      val missingId: Int
      val ivFacebookIcon: ImageView? = ViewBindings.findChildViewById(rootView, R.id.ivFacebookIcon) as ImageView?
      if (ivFacebookIcon == null) {
        missingId = R.id.ivFacebookIcon
      } else {
        return ButtonFacebookLoginBinding(rootView as LinearLayout, ivFacebookIcon)
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }
}
