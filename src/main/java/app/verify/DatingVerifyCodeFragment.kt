/*
 * Runs a six-field verification code sheet. onClear chains each field to the next through
 * FieldToggleWatcher and installs backward steps with BackspaceKeyListener, and a change to the
 * last field joins all six into a code sent to the shared DatingViewModel. onFinish observes that
 * view model's email and code states to fill the company header, toggle the loading dialog, show a
 * decoded error, or store the company id and fire onVerified. The loading dialog is only assigned
 * in onSkip, so onSkip must run before either observer gets a Loaded, Failed or code Loading
 * state.
 */
package app.verify

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import app.billing2.CompanyViewModel
import app.billing2.DatingViewModel
import app.core.extension.hideKeyboard
import app.core.extension.moshi
import app.dating.DatingRepository
import app.model.LoginVerifyResult
import app.pages.PageState
import app.ui.BaseSheetFragment
import chat.dialogs.LoadingDialog
import com.torletia.base.mvvm.model.data.verify.VerifyCodeResBody
import com.obtefen.desla.databinding.FragmentDatingVerifyCodeBinding
import com.obtefen.desla.mvvm.view.verify.DatingVerifyCharacterActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject

class DatingVerifyCodeFragment :
        BaseSheetFragment<FragmentDatingVerifyCodeBinding>() {

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so their state is
     * shared with the other screens of that activity.
     */
    private val verifyCodeViewModel by sharedViewModel<DatingViewModel>()

    private val verifyEmailViewModel by sharedViewModel<CompanyViewModel>()
    private val characterViewModel by inject<DatingRepository>()

    /**
     * Called when the code state reaches Loaded, after companyId has been copied to the
     * repository.
     */
    var onVerified: (() -> Unit)? = null
    /**
     * Filled from the email state's character and null until that state loads; on a successful
     * verification it becomes the repository's deviceId.
     */
    private var companyId: String? = null

    override fun onReset() {
    }

    /**
     * Hiding the sheet always clears the code, so it reopens empty with the first field
     * re-enabled.
     */
    override fun onHiddenChanged(hidden: Boolean) { val visible = !hidden
        if (!visible) {
            resetCodeInputs()
        }
    }

    /**
     * Reading this in an observer before onSkip has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * The host must be a DatingVerifyCharacterActivity, because the cast throws for any other
     * activity or for a null baseActivity.
     */
    override fun onSkip() {
        (baseActivity!! as DatingVerifyCharacterActivity).let { activity ->
            loadingDialog = activity.loadingDialog
        }
    }

    override fun onSelect() {

        binding.apply {

            setThrottledClick(ivBack) {
                verifyEmailViewModel.action.value = CompanyViewModel.Action.VerifyEmail
            }
        }
    }

    override fun onClear() {

        binding.apply {

            // Each field is bound to the one after it. The sixth field has no next field, so it
            // gets the submit callback instead.
            etCodeOne.bind(etCodeTwo)
            etCodeTwo.bind(etCodeThree)
            etCodeThree.bind(etCodeFour)
            etCodeFour.bind(etCodeFive)
            etCodeFive.bind(etCodeSix)
            etCodeSix.bind {
                // Joins the field texts in order: fields holding 1,2,3,4,5,6 give "123456". Only a
                // joined length of exactly 6 submits, so a partly filled code (say length 5) does
                // nothing.
                arrayOf(
                        binding.etCodeOne,
                        binding.etCodeTwo,
                        binding.etCodeThree,
                        binding.etCodeFour,
                        binding.etCodeFive,
                        binding.etCodeSix
                ).asSequence().joinToString("") {
                    it.text.toString()
                }.let { code ->
                    if (code.length == 6) {
                        verifyCodeViewModel.run {
                            // verifyCode runs in the shared view model's scope, which ties the
                            // request to that view model rather than to this fragment's view.
                            viewModelScope.launch {
                                verifyCode(code)
                            }
                        }
                        // The fields are cleared while the request is still in flight. Clearing
                        // the sixth field fires its watcher again, but every field is already
                        // empty, so the joined length is 0 and nothing is resubmitted.
                        resetCodeInputs()
                    }
                }
            }
            // Fields two to six step back on delete. Field one gets no listener because no field
            // comes before it.
            etCodeTwo.setOnKeyListener(
                    BackspaceKeyListener(
                            backTo = etCodeOne,
                            from = etCodeTwo
                    )
            )
            etCodeThree.setOnKeyListener(
                    BackspaceKeyListener(
                            backTo = etCodeTwo,
                            from = etCodeThree
                    )
            )
            etCodeFour.setOnKeyListener(
                    BackspaceKeyListener(
                            backTo = etCodeThree,
                            from = etCodeFour
                    )
            )
            etCodeFive.setOnKeyListener(
                    BackspaceKeyListener(
                            backTo = etCodeFour,
                            from = etCodeFive
                    )
            )
            etCodeSix.setOnKeyListener(
                    BackspaceKeyListener(
                            backTo = etCodeFive,
                            from = etCodeSix
                    )
            )
        }
    }

    override fun onFinish() {
        // The email state fills only the header; its Loading and Failed states are ignored.
        verifyCodeViewModel.verifyEmailState.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> {

                }

                is PageState.Loaded -> {
                    val data = it.data
                    loadingDialog.dismissIfShowing()
                    // If character is null, then companyId, the image and the name are all set
                    // from null.
                    data.character.let { c ->
                        companyId = c?.companyId
                        loadImageUrl(binding.ivCompanyImage,
                                c?.img
                        )
                        binding.tvCompanyName.text = c?.nameSimple
                        binding.tvEmail.text = verifyEmailViewModel.email
                    }
                }

                is PageState.Failed -> {

                }
            }
        }

        verifyCodeViewModel.verifyCodeState.observe(viewLifecycleOwner) {

            when (it) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {

                    loadingDialog.dismissIfShowing()
                    baseActivity?.hideKeyboard()

                    // If the email state never loaded, companyId is still null and null is stored.
                    characterViewModel.deviceId = companyId

                    onVerified?.invoke()
                }

                is PageState.Failed -> {

                    loadingDialog.dismissIfShowing()

                    // The failure message is parsed as a JSON VerifyCodeResBody. A null message,
                    // non-JSON text or any parse exception gives null instead of crashing.
                    val err = it.message?.let { error ->
                        try {
                            moshi.adapter(VerifyCodeResBody::class.java).fromJson(error)
                        } catch (e: Exception) {
                            null
                        }
                    }

                    // A null err passes null to LoginVerifyResult.from. If errMsg is null, the
                    // label is shown with empty text.
                    val errMsg = LoginVerifyResult.from(
                            err?.error
                    )

                    binding.tvVerifyErrorMessage.run {

                        visibility = View.VISIBLE
                        // This requires the fragment to be attached, otherwise baseActivity!!
                        // throws.
                        text = errMsg?.getContent(
                                baseActivity!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Every field is disabled and emptied, then only the first is re-enabled, so input always
     * restarts at field one.
     */
    private fun resetCodeInputs() {
        binding.apply {
            etCodeOne.isEnabled = false
            etCodeOne.text = null
            // will be enabled from backspace key listener
            etCodeTwo.isEnabled = false
            etCodeTwo.text = null
            // will be enabled from backspace key listener
            etCodeThree.isEnabled = false
            etCodeThree.text = null
            // will be enabled from backspace key listener
            etCodeFour.isEnabled = false
            etCodeFour.text = null
            // will be enabled from backspace key listener
            etCodeFive.isEnabled = false
            etCodeFive.text = null
            etCodeSix.isEnabled = false
            etCodeSix.text = null

            etCodeOne.apply {
                isEnabled = true
                // Focus and the keyboard come 500 ms later through FocusFirstCodeRunnable, which
                // is posted on the field's own message queue.
                postDelayed(FocusFirstCodeRunnable(binding, this@DatingVerifyCodeFragment), 500)
            }

            // Any error from an earlier attempt is hidden and cleared along with the code.
            tvVerifyErrorMessage.visibility = View.GONE
            tvVerifyErrorMessage.text = null
        }
    }

    /**
     * Attaches a FieldToggleWatcher that gets the next field (null for the last), this field and
     * an optional callback. The fragment passes either a next field or a callback, never both.
     */
    private fun EditText.bind(
            text: EditText? = null,
            onChange: (() -> Unit)? = null
    ) {
        addTextChangedListener(
                FieldToggleWatcher(
                        text,
                        this,
                        onChange
                )
        )
    }
}
