/*
 * Finds and stores the views of the activity_notification_setting layout: the app bar, back icon,
 * two check icons, and two rows with their labels. inflate creates the view tree and always hands
 * it to bind. bind checks each required child in turn and builds the binding only at the innermost
 * level, where every reference is known to be non-null. A failure at any depth falls out to one
 * shared throw, which reads the failing ID from the local variable id.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityNotificationSettingBinding private constructor(
  private val rootView: LinearLayout,
  val appBarLayout: AppBarLayout,
  val ivBack: ImageView,
  val ivCheck: ImageView,
  val ivCheckSecond: ImageView,
  val llAllNotifications: LinearLayout,
  val llPartNotifications: LinearLayout,
  val tvAllNotifications: TextView,
  val tvPartNotifications: TextView,
) : ViewBinding {
  override fun getRoot(): LinearLayout = rootView

  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater): ActivityNotificationSettingBinding = inflate(inflater,
        null, false)

    @JvmStatic fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): ActivityNotificationSettingBinding {
      // Inflated unattached so the parent gives layout params only; the manual add below makes
      // attaching depend on attachToParent alone.
      val root = inflater.inflate(R.layout.activity_notification_setting, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    fun bind(rootView: View): ActivityNotificationSettingBinding {
      // Example: if ivCheck and tvPartNotifications are both missing, the chain stops at ivCheck,
      // so only ivCheck is reported. The lookups after it never run.
      var id: Int
      // The nullable cast lets a missing view become null, but a view found with this ID and a
      // different class throws ClassCastException.
      val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
      if (appBarLayout != null) {
        id = R.id.ivBack
        val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
        if (ivBack != null) {
          id = R.id.ivCheck
          val ivCheck = ViewBindings.findChildViewById(rootView, R.id.ivCheck) as ImageView?
          if (ivCheck != null) {
            id = R.id.ivCheckSecond
            val ivCheckSecond = ViewBindings.findChildViewById(rootView, R.id.ivCheckSecond) as ImageView?
            if (ivCheckSecond != null) {
              id = R.id.llAllNotifications
              val llAllNotifications = ViewBindings.findChildViewById(rootView, R.id.llAllNotifications) as LinearLayout?
              if (llAllNotifications != null) {
                id = R.id.llPartNotifications
                val llPartNotifications = ViewBindings.findChildViewById(rootView, R.id.llPartNotifications) as LinearLayout?
                if (llPartNotifications != null) {
                  id = R.id.tvAllNotifications
                  val tvAllNotifications = ViewBindings.findChildViewById(rootView, R.id.tvAllNotifications) as TextView?
                  if (tvAllNotifications != null) {
                    id = R.id.tvPartNotifications
                    val tvPartNotifications = ViewBindings.findChildViewById(rootView, R.id.tvPartNotifications) as TextView?
                    if (tvPartNotifications != null) {
                      // Reached only after all seven lookups succeed. The root is cast to
                      // LinearLayout here and is never looked up by ID.
                      return ActivityNotificationSettingBinding(
                        rootView = rootView as LinearLayout,
                        appBarLayout = appBarLayout,
                        ivBack = ivBack,
                        ivCheck = ivCheck,
                        ivCheckSecond = ivCheckSecond,
                        llAllNotifications = llAllNotifications,
                        llPartNotifications = llPartNotifications,
                        tvAllNotifications = tvAllNotifications,
                        tvPartNotifications = tvPartNotifications,
                      )
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        // The first lookup has no earlier assignment to id, so its failure path sets the ID here.
        id = R.id.appBarLayout
      }
      val missingId = rootView.resources.getResourceName(id)
      // getResourceName turns the numeric ID into its readable resource name for the message.
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
