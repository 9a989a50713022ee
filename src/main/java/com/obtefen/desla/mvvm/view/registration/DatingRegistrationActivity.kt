/*
 * Runs a multi-step sign-up screen that keeps five step fragments in one container and shows only
 * the one matching the registration view model's current step. The fragments and loading dialog
 * are created first. They are then all added in one synchronous transaction, and a step observer
 * afterwards toggles show and hide on them. A second observer on the account view model's profile
 * state drives the loading dialog, shows a toast on failure, and on success opens the main screen
 * and then calls finishRegistration.
 */
package com.obtefen.desla.mvvm.view.registration

import androidx.core.content.ContextCompat
import androidx.fragment.app.commitNow
import com.obtefen.desla.databinding.ActivityDatingRegistrationBinding
import chat.dialogs.LoadingDialog
import app.ui.BaseActivity
import app.pages.PageState as ResultState
import dating.registration.BirthDateFragment as BirthDateItemFragment
import dating.registration.GenderSelectFragment as GenderItemFragment
import dating.registration.NameInputFragment as NameItemFragment
import dating.registration.PhotoInputFragment as PhotoItemFragment
import dating.registration.SelfTagsFragment as SelfTagsItemFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.billing2.RegistrationViewModel as DatingRegistrationViewModel
import app.billing2.RegistrationViewModel.RegistrationStep
import app.billing2.DatingAccountViewModel as DatingUserViewModel
import dating.navigation.DatingNavigation
import app.core.extension.setStatusBarStyle as setDarkSystemBars
import app.core.extension.showToast

class DatingRegistrationActivity : BaseActivity<ActivityDatingRegistrationBinding>() {

    /**
     * Both view models come from Koin's viewModel delegate, so each is resolved lazily on first
     * access.
     */
    private val vm: DatingRegistrationViewModel by viewModel()
    private val userVm: DatingUserViewModel by viewModel()

    /**
     * Each lateinit fragment must be assigned in onViewCreated before onLoadData, onSetupListeners
     * or onPostCreate reads it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var nameItemFragment: NameItemFragment
    private lateinit var birthDateItemFragment: BirthDateItemFragment
    private lateinit var genderItemFragment: GenderItemFragment
    private lateinit var selfTagsItemFragment: SelfTagsItemFragment
    private lateinit var photoItemFragment: PhotoItemFragment

    private lateinit var loadingDialog: LoadingDialog

    override fun onViewCreated() {
        nameItemFragment = NameItemFragment()
        birthDateItemFragment = BirthDateItemFragment()
        genderItemFragment = GenderItemFragment()
        selfTagsItemFragment = SelfTagsItemFragment()
        photoItemFragment = PhotoItemFragment()

        loadingDialog = LoadingDialog().apply { hostFragmentManager = supportFragmentManager }
    }

    override fun onLoadData() {
        // The name step is the first one, so pressing back there calls finishRegistration rather
        // than moving to an earlier step.
        nameItemFragment.onBackClick = { finishRegistration() }
    }

    override fun onInitialize() {
        setDarkSystemBars(
            this,
            ContextCompat.getColor(application, android.R.color.white),
            true,
            ContextCompat.getColor(application, android.R.color.white),
            true
        )
    }

    override fun onSetupListeners() {
        // All steps are added up front; only the name step starts visible.
        supportFragmentManager.commitNow {
            // Each fragment is tagged with its own hashCode as a string. commitNow applies all
            // adds and hides at once, so every fragment is attached before the step observer's
            // show and hide transactions run.
            add(binding.fragmentContainerView.id, nameItemFragment, nameItemFragment.hashCode().toString())
            add(binding.fragmentContainerView.id, birthDateItemFragment, birthDateItemFragment.hashCode().toString())
            hide(birthDateItemFragment)
            add(binding.fragmentContainerView.id, genderItemFragment, genderItemFragment.hashCode().toString())
            hide(genderItemFragment)
            add(binding.fragmentContainerView.id, selfTagsItemFragment, selfTagsItemFragment.hashCode().toString())
            hide(selfTagsItemFragment)
            add(binding.fragmentContainerView.id, photoItemFragment, photoItemFragment.hashCode().toString())
            hide(photoItemFragment)
        }
    }

    override fun onPostCreate() {
        vm.step.observe(this) { regStep ->
            // A missing step falls back to the name step.
            val fragmentToShow = when (regStep) {
                null, RegistrationStep.NAME -> nameItemFragment
                RegistrationStep.BIRTH_DATE -> birthDateItemFragment
                RegistrationStep.GENDER -> genderItemFragment
                RegistrationStep.SELF_TAGS -> selfTagsItemFragment
                RegistrationStep.PHOTO -> photoItemFragment
                else -> return@observe
            }
            supportFragmentManager.commitNow {
                // Every fragment's visibility is set explicitly on each step change. For
                // BIRTH_DATE, the birth date fragment is shown and the other four are hidden,
                // whichever one was visible before.
                if (fragmentToShow is NameItemFragment) show(nameItemFragment) else hide(nameItemFragment)
                if (fragmentToShow is BirthDateItemFragment) show(birthDateItemFragment) else hide(birthDateItemFragment)
                if (fragmentToShow is GenderItemFragment) show(genderItemFragment) else hide(genderItemFragment)
                if (fragmentToShow is SelfTagsItemFragment) show(selfTagsItemFragment) else hide(selfTagsItemFragment)
                if (fragmentToShow is PhotoItemFragment) show(photoItemFragment) else hide(photoItemFragment)
            }
        }

        // Only Loading, Loaded and Failed are acted on; any other state falls through to the empty
        // branch.
        userVm.otherProfileState.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> loadingDialog.showSafely()

                is ResultState.Loaded -> {
                    loadingDialog.dismissIfShowing()

                    // Navigation to the main screen is started before finishRegistration, so the
                    // new screen is launched while this activity still exists.
                    DatingNavigation.navigateToMain(this)

                    finishRegistration()
                }

                is ResultState.Failed -> {
                    // On failure the dialog is closed and the state's message appears as a toast,
                    // with no navigation, so the user stays on the current step.
                    loadingDialog.dismissIfShowing()
                    showToast(state.message)
                }

                else -> {}
            }
        }
    }

}
