package com.obtefen.police.mvvm.view.main

import android.os.Bundle
import app.core.extension.finishSlideRight
import app.main.ProfileFragment
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.databinding.ActivityUserProfileBinding

/**
 * A screen to view other user profiles.
 *
 * This activity hosts the shared [ProfileFragment], initialized with
 * [ProfileFragment.ProfileType.UserProfile]. The user identifier is taken from the incoming
 * intent extras; a missing identifier is passed on as an empty string.
 */
class UserProfileActivity : BaseBindingChatFragment<ActivityUserProfileBinding>() {

  /** The ID of the target user whose profile activity is being rendered. */
  private var userId: String? = null

  /** The profile fragment embedded in this host activity. */
  private lateinit var profileFragment: ProfileFragment

  override fun onViewCreated() {
    // Initialize the shared profile fragment in target UserProfile mode, passing the ID parameter.
    val safeUserId = userId.orEmpty()
    // userId is set only in onPrepareBinding; while it is null the fragment gets UserProfile with
    // an empty string rather than failing.
    profileFragment =
        ProfileFragment().apply {
          arguments =
              Bundle().apply {
                putParcelable(
                    "intent_type",
                    ProfileFragment.ProfileType.UserProfile(safeUserId))
              }
        }
  }

  /**
   * Needs profileFragment from onViewCreated; the lateinit read throws if this runs first.
   */
  override fun onLoadData() {
    // Forward the back-arrow tap from the fragment to this activity
    // so it can slide the screen out.
    profileFragment.onBackClick = { finishSlideRight() }
  }

  override fun onSetupListeners() {
    // Dynamically embed the ProfileFragment into the layout's container.
    supportFragmentManager.beginTransaction().apply {
      add(binding.fragmentContainerView.id, profileFragment, profileFragment.hashCode().toString())
      disallowAddToBackStack()
      commitNowAllowingStateLoss()
    }
  }

  /**
   * A missing intent_user_id extra leaves userId null, which onViewCreated turns into an empty
   * string.
   */
  override fun onPrepareBinding() {
    // Extract the target user identifier passed through the intent contract.
    userId = intent.getStringExtra(INTENT_USER_ID)
  }

  companion object {
    /** Intent key for the target user's unique ID (String). Default value: null. */
    const val INTENT_USER_ID = "intent_user_id"
  }
}
