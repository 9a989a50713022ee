/*
 * Hosts DatingInfoFragment in editing mode for the DatingInfoSection passed in the intent, and
 * closes itself when editing ends. onPrepareBinding reads the section, which onViewCreated and
 * onLoadData need before they build or wire anything. The loading dialog is created in
 * onViewCreated and is then driven by the view model's updateState in onPostCreate. Loading shows
 * the dialog, Loaded dismisses it and closes the screen, and Failed dismisses it and shows the
 * message as a toast.
 */
package com.obtefen.desla.mvvm.view.profile

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import app.billing2.DatingAccountViewModel
import app.chat2.BaseChatFragment
import app.core.extension.finishSlideBottom
import app.core.extension.setStatusBarStyle
import app.core.extension.showToast
import app.pages.PageState
import chat.dialogs.LoadingDialog
import com.obtefen.desla.databinding.ActivityEditMyDatingProfileBinding
import dating.navigation.DatingNavigation
import dating.registration.DatingInfoFragment
import dating2.DatingInfoSection
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditMyDatingInfoActivity : BaseChatFragment<ActivityEditMyDatingProfileBinding>() {

    private val viewModel by viewModel<DatingAccountViewModel>()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var datingInfoFragment: DatingInfoFragment
    private var section: DatingInfoSection? = null

    override fun onViewCreated() {
        // With no section passed in, the screen is closed and builds nothing.
        val infoSection = section ?: run { isBackPressEnabled(); return }

        supportFragmentManager.commit {

            datingInfoFragment = DatingInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("intent_dating_info_section", infoSection)
                    putBoolean("intent_is_editing", true)
                }
            }
            // The fragment's hash code serves as its tag, so each created instance gets its own
            // tag.
            add(binding.fragmentContainerView.id, datingInfoFragment, datingInfoFragment.hashCode().toString())
            addToBackStack(null)
        }

        loadingDialog = LoadingDialog().also { it.hostFragmentManager = supportFragmentManager }
    }

    override fun onLoadData() {
        if (section == null) return
        // Closing the fragment closes this whole screen through the same path as a successful
        // save.
        datingInfoFragment.onCloseCallback = {
            isBackPressEnabled()
        }
    }

    override fun onInitialize() {
        setStatusBarStyle(
            ContextCompat.getColor(application, android.R.color.white),
            true,
            ContextCompat.getColor(application, android.R.color.white),
            true
        )
    }

    override fun onPrepareBinding() {
        // From API 33 the typed getSerializableExtra is used; earlier versions fall back to the
        // untyped call and a safe cast, which yields null for a missing or wrong-typed extra.
        section = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("intent_section", DatingInfoSection::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("intent_section") as? DatingInfoSection
        }
    }

    override fun onPostCreate() {
        viewModel.updateState.observe(this) {
            when (it) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    isBackPressEnabled()
                }
                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    showToast(it.message)
                }
            }
        }
    }

    override fun isBackPressEnabled(): Boolean {
        // When this is the only activity in its task, the main screen is opened first, so it
        // remains after this one finishes.
        if (isTaskRoot) DatingNavigation.openMainScreen(this)
        finishSlideBottom()
        // Reports true in every case, after the screen has been finished.
        return true
    }
}
