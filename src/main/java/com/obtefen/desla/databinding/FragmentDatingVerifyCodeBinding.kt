/*
 * Wraps the views of the fragment_dating_verify_code layout in one object: an app bar, six
 * EditText fields, two ImageViews and five TextViews. Callers get an instance only through the
 * companion. inflate builds the view tree and hands it to bind, while bind can also wrap a tree
 * that already exists. bind looks up every child by ID and fails fast if any is absent, so a
 * returned binding never holds a missing view. Instances share no state; each holds references
 * into its own tree only.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * The constructor is private, so a binding can only come from bind, after every argument has been
 * found in the tree. The EditText parameters are listed alphabetically, not in One to Six order,
 * but bind passes them by name, so reordering parameters here cannot misassign them.
 */
class FragmentDatingVerifyCodeBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val etCodeFive: EditText,
  val etCodeFour: EditText,
  val etCodeOne: EditText,
  val etCodeSix: EditText,
  val etCodeThree: EditText,
  val etCodeTwo: EditText,
  val ivBack: ImageView,
  val ivCompanyImage: ImageView,
  val tvCompanyName: TextView,
  val tvEmail: TextView,
  val tvSendCodeAgain: TextView,
  val tvSendCodeAgainCounter: TextView,
  val tvVerifyErrorMessage: TextView
) : ViewBinding {
  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast that bind applies to
   * the root.
   */
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
    ): FragmentDatingVerifyCodeBinding {
      // Passing parent lets the inflater build layout params from it without adding the view.
      // attachToRoot is forced to false because with true the inflater would return parent rather
      // than the inflated root, and bind needs that root.
      val root = inflater.inflate(R.layout.fragment_dating_verify_code, parent, false)
      if (attachToParent) {
        // When attachToParent is true, parent must be non-null; a null parent throws
        // NullPointerException here, before bind runs.
        parent!!.addView(root)
      }
      return bind(root)
    }

    /**
     * Overload for callers with no container: the root is left detached and gets no layout params
     * derived from a parent.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater):
        FragmentDatingVerifyCodeBinding = inflate(inflater, null, false)

    @JvmStatic
    fun bind(rootView: View): FragmentDatingVerifyCodeBinding {
      // Each lookup searches the children of rootView and casts the result to the expected type. A
      // missing ID throws NullPointerException naming the resource; for example, a layout lacking
      // etCodeFour fails with a message ending in id/etCodeFour. A present view of the wrong class
      // fails the cast with ClassCastException instead.
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.appBarLayout))
      val etCodeFive = ViewBindings.findChildViewById(rootView, R.id.etCodeFive) as EditText?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etCodeFive))
      val etCodeFour = ViewBindings.findChildViewById(rootView, R.id.etCodeFour) as EditText?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etCodeFour))
      val etCodeOne = ViewBindings.findChildViewById(rootView, R.id.etCodeOne) as EditText?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etCodeOne))
      val etCodeSix = ViewBindings.findChildViewById(rootView, R.id.etCodeSix) as EditText?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etCodeSix))
      val etCodeThree = ViewBindings.findChildViewById(rootView, R.id.etCodeThree) as EditText?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etCodeThree))
      val etCodeTwo = ViewBindings.findChildViewById(rootView, R.id.etCodeTwo) as EditText?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etCodeTwo))
      val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivBack))
      val ivCompanyImage = ViewBindings.findChildViewById(rootView, R.id.ivCompanyImage) as ImageView?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivCompanyImage))
      val tvCompanyName = ViewBindings.findChildViewById(rootView, R.id.tvCompanyName) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvCompanyName))
      val tvEmail = ViewBindings.findChildViewById(rootView, R.id.tvEmail) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvEmail))
      val tvSendCodeAgain = ViewBindings.findChildViewById(rootView, R.id.tvSendCodeAgain) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSendCodeAgain))
      val tvSendCodeAgainCounter = ViewBindings.findChildViewById(rootView, R.id.tvSendCodeAgainCounter) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSendCodeAgainCounter))
      val tvVerifyErrorMessage = ViewBindings.findChildViewById(rootView, R.id.tvVerifyErrorMessage) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvVerifyErrorMessage))
      // The root cast runs only after all fourteen children are found. A missing child is
      // therefore reported before a root that is not a LinearLayout could raise
      // ClassCastException.
      return FragmentDatingVerifyCodeBinding(
        rootView = rootView as LinearLayout,
        appBarLayout = appBarLayout,
        etCodeFive = etCodeFive,
        etCodeFour = etCodeFour,
        etCodeOne = etCodeOne,
        etCodeSix = etCodeSix,
        etCodeThree = etCodeThree,
        etCodeTwo = etCodeTwo,
        ivBack = ivBack,
        ivCompanyImage = ivCompanyImage,
        tvCompanyName = tvCompanyName,
        tvEmail = tvEmail,
        tvSendCodeAgain = tvSendCodeAgain,
        tvSendCodeAgainCounter = tvSendCodeAgainCounter,
        tvVerifyErrorMessage = tvVerifyErrorMessage,
      )
    }
  }
}
