/*
 * Works like the latest-favorites screen and reuses its layout binding, but the hosted
 * ProfileTabFavoriteFragment gets the UnlistedFavorites type under intent_type. The fragment built
 * in onViewCreated is added synchronously in onSetupListeners, without a back-stack entry and
 * tagged with its hash code.
 */
package com.obtefen.police.mvvm.view.favorite

import android.os.Bundle
import app.profile.favorite.ProfileTabFavoriteFragment
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.databinding.ActivityMyLatestFavoriteItemsBinding

class MyUnlistedFavoriteItemActivity : BaseBindingChatFragment<ActivityMyLatestFavoriteItemsBinding>() {

    private lateinit var tabFavoriteFragment: ProfileTabFavoriteFragment

    override fun onViewCreated() {
        tabFavoriteFragment = ProfileTabFavoriteFragment().apply {
            arguments = Bundle().apply {
                // This type is the only difference from MyLatestFavoriteItemsActivity.
                putParcelable("intent_type", ProfileTabFavoriteFragment.FavoriteIntentType.UnlistedFavorites)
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
            add(binding.fragmentContainerView.id, tabFavoriteFragment, tabFavoriteFragment.hashCode().toString())
            disallowAddToBackStack()
            commitNow()
        }
    }
}
