/*
 * Shows a ProfileTabFavoriteFragment set to LatestFavorites inside this screen's container, with a
 * back button. The fragment is built in onViewCreated and added in onSetupListeners, so it must
 * exist before that transaction runs.
 */
package com.obtefen.police.mvvm.view.favorite

import android.os.Bundle
import app.profile.favorite.ProfileTabFavoriteFragment
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.databinding.ActivityMyLatestFavoriteItemsBinding

class MyLatestFavoriteItemsActivity : BaseBindingChatFragment<ActivityMyLatestFavoriteItemsBinding>() {

    private lateinit var tabFavoriteFragment: ProfileTabFavoriteFragment

    override fun onViewCreated() {
        tabFavoriteFragment = ProfileTabFavoriteFragment().apply {
            arguments = Bundle().apply {
                putParcelable("intent_type", ProfileTabFavoriteFragment.FavoriteIntentType.LatestFavorites)
            }
        }
    }

    override fun onLoadData() {
        with(binding) {
            onThrottledClick(ivBack) {
                isBackPressEnabled()
            }
        }
    }

    override fun onSetupListeners() {
        with(supportFragmentManager.beginTransaction()) {
            // The tag is the instance's hash code; commitNow adds the fragment synchronously and
            // cannot be combined with a back-stack entry.
            add(binding.fragmentContainerView.id, tabFavoriteFragment, tabFavoriteFragment.hashCode().toString())
            disallowAddToBackStack()
            commitNow()
        }
    }
}
