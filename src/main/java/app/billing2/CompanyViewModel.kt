/*
 * Shares one e-mail and one step LiveData across the verification screens, and each screen reads
 * the same state under its own names.
 */
package app.billing2

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

/**
 * The character (company e-mail) verification flow shared by DatingVerifyCharacterActivity and
 * its e-mail and code fragments: the e-mail being verified and the current step.
 */
class CompanyViewModel : BaseViewModel() {

    enum class VerifyStep { Template, VerifyEmail, VerifyCode }

    /** The steps as the fragments name them. */
    object Step {
        /**
         * Step and Action hold the same enum constants, so a step set under one name is equal to
         * the step under the other.
         */
        val Template = VerifyStep.Template
        val VerifyEmail = VerifyStep.VerifyEmail
        val VerifyCode = VerifyStep.VerifyCode
    }

    /** The steps as the code fragment names them. */
    object Action {
        val Template = VerifyStep.Template
        val VerifyEmail = VerifyStep.VerifyEmail
        val VerifyCode = VerifyStep.VerifyCode
    }

    var email: String = ""

    /**
     * Holds no value until a step is first posted. step and action return this same object.
     */
    val verifyStep = MutableLiveData<VerifyStep>()

    val step: MutableLiveData<VerifyStep> get() = verifyStep

    val action: MutableLiveData<VerifyStep> get() = verifyStep
}
