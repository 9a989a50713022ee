/*
 * Runs a two-step verification flow, email and then code, inside one container, driven by
 * CompanyViewModel.verifyStep. onSetupListeners adds both fragments with the code fragment hidden
 * and sets the step to VerifyEmail. The observer registered in onPostCreate then shows the
 * fragment for each new step and hides the other, while Template closes the screen. Back presses
 * move from VerifyCode to VerifyEmail and close the screen from Template or VerifyEmail. A
 * successful code verification closes the screen directly.
 */
package com.obtefen.desla.mvvm.view.verify

import androidx.core.content.ContextCompat
import app.chat2.BaseChatFragment
import com.obtefen.desla.databinding.ActivityVerifyCharacterBinding
import com.obtefen.police.R
import app.core.extension.finishSlideBottom
import app.core.extension.setStatusBarStyle
import chat.dialogs.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.verify.DatingVerifyCodeFragment
import app.verify.DatingVerifyEmailFragment
import app.billing2.CompanyViewModel
import app.billing2.CompanyViewModel.VerifyStep
import app.billing2.DatingViewModel

class DatingVerifyCharacterActivity : BaseChatFragment<ActivityVerifyCharacterBinding>() {
    private val viewModel by viewModel<CompanyViewModel>()
    private val verifyEmailViewModel by viewModel<DatingViewModel>()

    lateinit var loadingDialog: LoadingDialog

    private lateinit var verifyEmailFragment: DatingVerifyEmailFragment
    private lateinit var verifyCodeFragment: DatingVerifyCodeFragment

    /**
     * Returns true only when it finishes the screen. From VerifyCode it sets the step back to
     * VerifyEmail, which the observer turns into a fragment swap, and returns false. A null or any
     * other step returns false and changes nothing.
     */
    override fun isBackPressEnabled(): Boolean {
        when (viewModel.verifyStep.value) {
            VerifyStep.Template -> {
                finishSlideBottom()
                return true
            }
            VerifyStep.VerifyEmail -> {
                finishSlideBottom()
                return true
            }
            VerifyStep.VerifyCode -> {
                viewModel.verifyStep.value = VerifyStep.VerifyEmail
                return false
            }
            else -> {
                return false
            }
        }
    }

    override fun onViewCreated() {
        verifyEmailFragment = DatingVerifyEmailFragment()
        verifyCodeFragment = DatingVerifyCodeFragment()

        loadingDialog = LoadingDialog().apply { hostFragmentManager = supportFragmentManager }
    }

    override fun onLoadData() {
        // The email fragment's own back button uses the same step-aware logic, so pressing it at
        // the email step closes the screen.
        verifyEmailFragment.onBackClick = { isBackPressEnabled() }
        verifyCodeFragment.onVerified = { finishSlideBottom() }
    }

    override fun onSetupListeners() {
        supportFragmentManager.beginTransaction().apply {
            // Each fragment's tag is built from that instance's hash code.
            add(binding.fragmentContainerView.id, verifyEmailFragment, verifyEmailFragment.hashCode().toString())
            add(binding.fragmentContainerView.id, verifyCodeFragment, verifyCodeFragment.hashCode().toString())

            // Both fragments stay attached from the start, with the code fragment hidden, so later
            // steps only toggle visibility instead of adding fragments again.
            hide(verifyCodeFragment)
            commit()
        }
        // Starting at VerifyEmail lets the observer show the email fragment and hide the code
        // fragment.
        viewModel.verifyStep.value = VerifyStep.VerifyEmail
    }

    override fun onInitialize() {
        setStatusBarStyle(
            statusBarColor = ContextCompat.getColor(application, android.R.color.white),
            navigationBarColor = ContextCompat.getColor(application, android.R.color.white),
            darkStatusBarTint = true,
            darkNavigationBarTint = true
        )
    }

    override fun onPostCreate() {
        // Null steps are skipped. Unknown steps leave both fragments as they are.
        viewModel.verifyStep.observe(this){ step ->
            step ?: return@observe
            // The first step closes the screen; the others show only the matching fragment
            val currentVerifyFragment = when(step) {
                VerifyStep.Template -> {
                    finishSlideBottom()
                    return@observe
                }
                VerifyStep.VerifyEmail -> verifyEmailFragment
                VerifyStep.VerifyCode -> verifyCodeFragment
                else -> return@observe
            }
            supportFragmentManager.beginTransaction().apply {
                // The slide animations apply to the show and hide calls in this same transaction.
                setCustomAnimations(R.anim.anim_right_slide_in, R.anim.anim_right_slide_out)

                // Each step sets the visibility of both fragments, so only the matching one is
                // visible after the commit. For example, VerifyCode hides the email fragment and
                // shows the code fragment.
                if (currentVerifyFragment is DatingVerifyEmailFragment) show(verifyEmailFragment)
                else hide(verifyEmailFragment)
                if (currentVerifyFragment is DatingVerifyCodeFragment) show(verifyCodeFragment)
                else hide(verifyCodeFragment)

                commit()
            }
        }
    }

    companion object {
        private const val defaultStep = 0
    }
}
