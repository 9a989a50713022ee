package com.obtefen.police.mvvm.view.main

import android.os.Bundle
import app.core.extension.finishSlideRight
import app.main.ProfileFragment
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.databinding.ActivityUserProfileBinding

/**
 * A profile screen to display current user profile information.
 *
 * This activity hosts the shared [ProfileFragment] UI component to display the current user's
 * details.
 * It initializes the fragment with [ProfileFragment.ProfileType.SelfProfile].
 */
class MyProfileActivity : BaseBindingChatFragment<ActivityUserProfileBinding>() {
  /** The reusable profile fragment dynamically loaded inside the container view. */
  private lateinit var profileFragment: ProfileFragment

  override fun onViewCreated() {
    // onLoadData and onSetupListeners read this lateinit field, so they throw if they run before
    // this assignment.
    profileFragment =
        ProfileFragment().apply {
          arguments =
              Bundle().apply {
                putParcelable("intent_type", ProfileFragment.ProfileType.SelfProfile)
              }
        }
  }

  override fun onLoadData() {
    // Forward the back-arrow tap from the fragment to this activity
    // so it can slide the screen out.
    profileFragment.onBackClick = { finishSlideRight() }
  }

  override fun onSetupListeners() {
    // Dynamically embed the ProfileFragment into the layout's container.
    supportFragmentManager.beginTransaction().apply {
      // The tag is the hashCode string of this instance, so each new instance gets its own tag.
      add(binding.fragmentContainerView.id, profileFragment, profileFragment.hashCode().toString())
      disallowAddToBackStack()
      commitNowAllowingStateLoss()
    }
  }

  override fun onPrepareBinding() = Unit
}
