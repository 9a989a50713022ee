/*
 * Shows two child screens, photos and profile details, stacked in one container and toggled by a
 * two-tab layout. Both fragments are created and added once, and tab selection then only changes
 * which one is visible. The settings icon opens a settings dialog, preview slides in a card
 * preview screen, and complete navigates back. The view model's update state drives a shared
 * loading dialog and error toasts. The tab listener built in onViewCreated is registered in
 * onStart and removed in onStop.
 */
package com.obtefen.desla.mvvm.view.profile

import android.content.Intent
import androidx.core.content.ContextCompat
import app.billing2.DatingAccountViewModel
import app.chat2.BaseChatFragment
import com.google.android.material.tabs.TabLayout
import com.obtefen.desla.databinding.ActivityMyDatingProfileBinding
import com.obtefen.police.R
import chat.dialogs.LoadingDialog
import app.core.extension.setStatusBarStyle
import app.core.extension.showToast
import app.dating.filter.DatingSettingsDialog
import dating.navigation.DatingNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.PageState
import app.ui.BaseSheetFragment

class MyDatingProfileActivity : BaseChatFragment<ActivityMyDatingProfileBinding>() {

    /**
     * Both fragments are kept for the screen's lifetime so switching tabs reuses them instead of
     * recreating them.
     */
    lateinit var photoItemFragment: MyDatingProfilePhotoFragment
    lateinit var infoItemFragment: MyDatingProfileInfoFragment
    lateinit var loadingDialog: LoadingDialog
    lateinit var datingSettingsDialog: DatingSettingsDialog

    private val viewModel: DatingAccountViewModel by viewModel()
    private lateinit var listener: TabLayout.OnTabSelectedListener

    // ==============================
    // UI Setup
    // ==============================
    override fun onViewCreated() {
        // Each fragment is added once with its hash code as its tag, and the info fragment is
        // hidden so the photo fragment starts visible to match the first tab.
        photoItemFragment = MyDatingProfilePhotoFragment()
        infoItemFragment = MyDatingProfileInfoFragment()

        supportFragmentManager.beginTransaction().apply {
            add(
                binding.fragmentContainerView.id,
                photoItemFragment,
                photoItemFragment.hashCode().toString()
            )
            add(
                binding.fragmentContainerView.id,
                infoItemFragment,
                infoItemFragment.hashCode().toString()
            )
            hide(infoItemFragment)
            disallowAddToBackStack()
            // No back stack entry is made, so pressing back does not undo this setup; allowing
            // state loss lets the commit go through even after state has been saved.
            commitAllowingStateLoss()
        }

        // Both dialogs are given this screen's fragment manager to show through.
        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        datingSettingsDialog = DatingSettingsDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        // Only positions 0 and 1 map to a fragment; any other position is ignored, and reselecting
        // or unselecting does nothing.
        listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> switchFragment(photoItemFragment)
                    1 -> switchFragment(infoItemFragment)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        }
    }

    // ==============================
    // Set listeners
    // ==============================
    override fun onLoadData() {
        binding.ivSettings.onThrottledClick {
            datingSettingsDialog.showSafely()
        }

        binding.tvPreview.onThrottledClick {
            DatingNavigation.startWithAnimation(
                this,
                Intent(this, MyDatingCardPreviewActivity::class.java),
                R.anim.anim_bottom_slide_in,
                R.anim.anim_bottom_slide_out
            )
        }

        binding.tvComplete.onThrottledClick {
            navigateBack()
        }
    }

    override fun onInitialize() {
        // Uses white status and navigation bars, with dark status bar icons so they stay visible
        // on white.
        this@MyDatingProfileActivity.setStatusBarStyle(
            statusBarColor = ContextCompat.getColor(application, android.R.color.white),
            statusBarDarkFont = true,
            navigationBarColor = ContextCompat.getColor(application, android.R.color.white),
            navigationBarLightIcon = true
        )
    }

    override fun onSetupListeners() {
        binding.tabLayout.apply {
            // The tabCount check is true only for the first tab added, so photos starts selected;
            // the order sets photos at index 0 and details at 1, matching the listener.
            arrayOf("照片", "資料").forEach { menu ->
                addTab(
                    newTab().setText(menu),
                    tabCount == 0
                )
            }
        }
    }

    // ==============================
    // Observers
    // ==============================
    override fun onPostCreate() {
        // Failed dismisses the loader before showing its message, so a failure never leaves the
        // loading dialog open.
        viewModel.updateState.observe(this) {
            when (it) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    showToast(message = it.message)
                }
            }
        }
    }

    // ==============================
    // Lifecycle
    // ==============================
    override fun onStart() {
        super.onStart()
        // The listener is only active between start and stop, and it must already be assigned in
        // onViewCreated, or the lateinit access throws.
        binding.tabLayout.addOnTabSelectedListener(listener)
    }

    override fun onStop() {
        super.onStop()
        binding.tabLayout.removeOnTabSelectedListener(listener)
    }

    // ==============================
    // Utility Functions
    // ==============================
    private fun switchFragment(fragment: BaseSheetFragment<*>) {
        // Each fragment is shown or hidden by type, so passing the photo fragment shows it and
        // hides details; a fragment of neither type hides both.
        supportFragmentManager.beginTransaction().apply {
            if (fragment is MyDatingProfilePhotoFragment) {
                show(photoItemFragment)
            } else {
                hide(photoItemFragment)
            }
            if (fragment is MyDatingProfileInfoFragment) {
                show(infoItemFragment)
            } else {
                hide(infoItemFragment)
            }
            disallowAddToBackStack()
            commitAllowingStateLoss()
        }
    }
}
