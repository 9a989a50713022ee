/*
 * Runs a login and registration flow inside one container by switching between a login screen, a
 * registration form and a review-status screen according to a shared step value. The three
 * fragments are created once, added hidden in a single transaction, and then shown or hidden
 * whenever the step LiveData changes. Fragment callbacks only move the step or finish the screen,
 * so the step observer is the one place that picks the visible fragment. The fragments must exist
 * before callbacks are wired or the transaction adds them.
 */
package com.obtefen.police.mvvm.view.login

import app.ui.dialog.BaseBindingChatFragment
import app.ui.dialog.BaseChatDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityLoginBinding
import app.core.extension.finishSlideBottom
import app.core.extension.finishSlideRight
import facebook.FacebookViewModel
import view.login.LoginFragment
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import registration.RegistrationInfoFragment
import registration.review.RegistrationReviewStatusFragment
import app.auth.AccountViewModel
import app.auth.AuthStepViewModel
import app.auth.AuthStepViewModel.AuthStep
import app.auth.ProfileSetupViewModel

class LoginActivity : BaseBindingChatFragment<ActivityLoginBinding>() {

    private val facebookViewModel: FacebookViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()
    private val loginViewModel: AuthStepViewModel by viewModel()
    private val profileSetupViewModel: ProfileSetupViewModel by viewModel()
    private lateinit var loginFragment: LoginFragment
    private lateinit var registrationInfoFragment: RegistrationInfoFragment
    private lateinit var registrationReviewStatusFragment: RegistrationReviewStatusFragment

    // Finishes the screen unless the registration form handles the back press itself
    override fun isBackPressEnabled(): Boolean
        {
            // A null step returns false and leaves the screen open. For example, on RegisterInfo,
            // if the form's navigateBack returns true, this returns false and the screen stays;
            // otherwise it falls through to finish.
            when (loginViewModel.step.value ?: return false) {
                AuthStep.Login -> Unit
                AuthStep.RegisterInfo -> {
                    if (registrationInfoFragment.navigateBack()) {
                        return false
                    }
                }
                AuthStep.RegistrationReviewStatus -> Unit
            }
            finishSlideBottom()
            return true
        }

    override fun onViewCreated() {
        // These are lateinit, so any use before this runs throws; the same instances are later
        // added, shown and hidden.
        loginFragment = LoginFragment()
        registrationInfoFragment = RegistrationInfoFragment()
        registrationReviewStatusFragment = RegistrationReviewStatusFragment()
    }

    override fun onLoadData() {
        // Callbacks only set the step, and the observer does the switching.
        loginFragment.onReviewRejected = { loginViewModel.step.value = AuthStep.RegistrationReviewStatus }
        loginFragment.onAccountNotFound = {
            loginViewModel.step.value = AuthStep.RegisterInfo
        }
        loginFragment.onLoginSuccess = {
            finishSlideRight()
        }
        registrationInfoFragment.onReviewFailed = {
            loginViewModel.step.value = AuthStep.RegistrationReviewStatus
        }
        registrationInfoFragment.onReviewPassed = {
            finishSlideRight()
        }
        registrationReviewStatusFragment.onEditProfileListener = {
            Navigation.navigator.openEditProfile(this)
        }
        registrationReviewStatusFragment.onReviewPassed = {
            finishSlideRight()
        }
    }

    override fun onSetupListeners() {
        supportFragmentManager.beginTransaction().apply {
            // Each fragment is tagged with its own hashCode and added hidden, so none is visible
            // until a step is chosen. commitNow attaches them before the step is set below.
            add(binding.fragmentContainerView.id, registrationReviewStatusFragment, registrationReviewStatusFragment.hashCode().toString())
            hide(registrationReviewStatusFragment)
            add(binding.fragmentContainerView.id, registrationInfoFragment, registrationInfoFragment.hashCode().toString())
            hide(registrationInfoFragment)
            add(binding.fragmentContainerView.id, loginFragment, loginFragment.hashCode().toString())
            hide(loginFragment)
            disallowAddToBackStack()
            commitNowAllowingStateLoss()
        }
        // When realUserDetail is present, the flow starts at review status instead of login.
        if (chatService.realUserDetail == null) {
            loginViewModel.step.value = AuthStep.Login
        }else{
            loginViewModel.step.value = AuthStep.RegistrationReviewStatus
        }
    }

    override fun onPostCreate() {
        loginViewModel.step.observe(this) {
            // A null step is ignored. The observer receives the latest step when it is registered,
            // so a value set earlier is still applied. Each time the review step is entered, the
            // status is fetched again.
            when(it ?: return@observe) {
                AuthStep.Login -> navigateToFragment(loginFragment)
                AuthStep.RegisterInfo -> navigateToFragment(registrationInfoFragment)
                AuthStep.RegistrationReviewStatus -> {
                    navigateToFragment(registrationReviewStatusFragment)
                    registrationReviewStatusFragment.fetchReviewStatus()
                }
            }
        }
    }

    /**
     * Shows the fragment whose type matches and hides the other two; a fragment of any other type
     * leaves all three hidden. No back stack entry is added, so back presses go through
     * isBackPressEnabled.
     */
    fun navigateToFragment(fragment: BaseChatDialogFragment<*>) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.anim_right_slide_in, R.anim.anim_right_slide_out)
            if (fragment is LoginFragment) show(loginFragment) else hide(loginFragment)
            if (fragment is RegistrationInfoFragment) show(registrationInfoFragment) else hide(registrationInfoFragment)
            if (fragment is RegistrationReviewStatusFragment) show(registrationReviewStatusFragment) else hide(registrationReviewStatusFragment)
            disallowAddToBackStack()
            commitNowAllowingStateLoss()
        }
    }
}
