/*
 * Shows one profile-editing step, chosen by the "intent_section" extra, and closes when the
 * account view model reports that the save finished. onPrepareBinding reads the section.
 * onViewCreated then adds the matching registration fragment in editing mode, with its back or
 * finish callback wired to navigateBack, and creates the loading dialog. onPostCreate observes
 * updateState: Loading shows the dialog, Loaded hides it and leaves, and Failed hides it and shows
 * a toast. The observer uses loadingDialog, which is only assigned in onViewCreated.
 */
package com.obtefen.desla.mvvm.view.profile

import android.os.Build
import android.os.Bundle
import com.obtefen.desla.databinding.ActivityEditMyDatingProfileBinding
import chat.dialogs.LoadingDialog
import app.chat2.BaseChatFragment
import androidx.core.content.ContextCompat
import app.pages.PageState
import dating.registration.BirthDateFragment
import dating.registration.IntroFragment
import dating.registration.NameInputFragment
import dating.registration.SelfTagsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.billing2.DatingAccountViewModel
import app.core.extension.setStatusBarStyle
import app.core.extension.showToast

class EditMyDatingProfileActivity : BaseChatFragment<ActivityEditMyDatingProfileBinding>() {

    /**
     * The view model is resolved lazily through Koin on first access, which happens here only when
     * onPostCreate subscribes to updateState.
     */
    private val viewModel by viewModel<DatingAccountViewModel>()

    /**
     * Each value selects exactly one fragment branch in onViewCreated.
     */
    enum class Section {
        Name, BirthDate, SelfTags, Intro
    }

    /**
     * Only the field matching the current section is ever assigned. Reading any other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameItemFragment: NameInputFragment
    lateinit var birthDateItemFragment: BirthDateFragment
    lateinit var selfTagsItemFragment: SelfTagsFragment
    lateinit var introItemFragment: IntroFragment

    lateinit var loadingDialog: LoadingDialog
    /**
     * This stays null when the extra is absent or is not a Section, and then no fragment is added.
     */
    var section: Section? = null

    override fun onPrepareBinding() {
        // From API 33 the typed overload is used. Older versions use the untyped call with a safe
        // cast, so a value of the wrong type becomes null instead of throwing.
        section = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("intent_section", Section::class.java)
        } else {
            intent.getSerializableExtra("intent_section") as? Section
        }
    }

    override fun onViewCreated() {
        // Every branch passes "intent_is_editing" = true, so the shared registration screens run
        // in editing mode rather than as part of sign-up.
        supportFragmentManager.beginTransaction().apply {
            when (section) {
                Section.Name -> {
                    nameItemFragment = NameInputFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("intent_is_editing", true)
                        }

                        // The four fragments name their exit callback differently, but each one is
                        // routed to navigateBack.
                        onBackClick = {
                            navigateBack()
                        }
                    }

                    // The tag is the instance's hashCode written as a decimal string.
                    add(
                        binding.fragmentContainerView.id,
                        nameItemFragment,
                        nameItemFragment.hashCode().toString()
                    )
                }

                Section.BirthDate -> {
                    birthDateItemFragment = BirthDateFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("intent_is_editing", true)
                        }

                        onBackCallback = {
                            navigateBack()
                        }
                    }

                    add(
                        binding.fragmentContainerView.id,
                        birthDateItemFragment,
                        birthDateItemFragment.hashCode().toString()
                    )
                }

                Section.SelfTags -> {
                    selfTagsItemFragment = SelfTagsFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("intent_is_editing", true)
                        }

                        onCompleteListener = {
                            navigateBack()
                        }
                    }

                    add(
                        binding.fragmentContainerView.id,
                        selfTagsItemFragment,
                        selfTagsItemFragment.hashCode().toString()
                    )
                }

                Section.Intro -> {
                    introItemFragment = IntroFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("intent_is_editing", true)
                        }

                        backAction = {
                            navigateBack()
                        }
                    }

                    add(
                        binding.fragmentContainerView.id,
                        introItemFragment,
                        introItemFragment.hashCode().toString()
                    )
                }

                // With no section, the empty transaction is still committed and the container
                // stays blank.
                null -> {
                }
            }

            // The transaction stays off the back stack, so Back cannot pop the fragment and leave
            // an empty container. It is committed synchronously, and state loss is tolerated if
            // the state has already been saved.
            disallowAddToBackStack()
            commitNowAllowingStateLoss()
        }

        // The dialog is given this manager so that showSafely and dismissIfShowing operate on this
        // screen's fragments.
        loadingDialog = LoadingDialog().also {
            it.hostFragmentManager = supportFragmentManager
        }
    }

    override fun onInitialize() {
        setStatusBarStyle(
            activity = this,
            statusBarColor = ContextCompat.getColor(application, android.R.color.white),
            useDarkIcons = true,
            backgroundColor = ContextCompat.getColor(application, android.R.color.white),
            useDarkBackground = true
        )
    }

    override fun onPostCreate() {
        // The observer is tied to this lifecycle, so it stops receiving updates once the screen is
        // destroyed.
        viewModel.updateState.observe(this) {
            when (it) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    // The screen closes only after a successful update.
                    navigateBack()
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    // On failure the screen stays open so the user can retry. The message comes
                    // from the Failed state.
                    showToast(0, this, it.message)
                }
            }
        }
    }
}
