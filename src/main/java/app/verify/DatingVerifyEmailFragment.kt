/*
 * A sheet fragment that collects a company email, verifies it through the shared DatingViewModel,
 * and moves the shared CompanyViewModel step to code entry on success. onSkip must run before
 * onSelect and onFinish, because the lateinit dialogs it assigns are used there and would throw
 * UninitializedPropertyAccessException otherwise. A tap on next stores the email and launches
 * verifyEmail. The observer set up in onFinish then reacts to each PageState in the result: it
 * shows a loader, advances the step, or decodes a JSON error body into an inline message.
 */
package app.verify

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.billing2.CompanyViewModel
import app.billing2.DatingViewModel
import app.callback2.BaseBindingFragment.Companion.setThrottledClick
import app.core.extension.hideKeyboard
import app.core.extension.moshi
import app.dating.filter.CommonDialog
import app.dating.filter.DatingCharacterListDialog
import app.link.LinkOpener
import app.model.LoginVerifyResult
import app.pages.PageState
import app.ui.BaseSheetFragment
import chat.dialogs.LoadingDialog
import com.torletia.base.mvvm.model.data.verify.VerifyEmailResBody
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.databinding.FragmentDatingVerifyEmailBinding
import com.obtefen.desla.mvvm.view.verify.DatingVerifyCharacterActivity
import com.obtefen.police.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject

class DatingVerifyEmailFragment : BaseSheetFragment<FragmentDatingVerifyEmailBinding>() {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and their state is shared with the other steps.
     */
    private val emailViewModel by sharedViewModel<DatingViewModel>()
    private val companyViewModel by sharedViewModel<CompanyViewModel>()
    private val constants by inject<DeslaConstants>()

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var characterListDialog: DatingCharacterListDialog

    /**
     * Set by the host; while it is null, tapping back does nothing.
     */
    var onBackClick: (() -> Unit)? = null

    override fun onSkip() {
        // The cast fails with ClassCastException unless the host is DatingVerifyCharacterActivity,
        // whose loading dialog is reused here.
        loadingDialog = (baseActivity as DatingVerifyCharacterActivity).loadingDialog

        characterListDialog = DatingCharacterListDialog().apply {
            hostFragmentManager = this@DatingVerifyEmailFragment.childFragmentManager
        }
    }

    override fun onSelect() {
        setThrottledClick(binding.ivBack) {
            onBackClick?.invoke()
        }

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button tracks text length: typing "a" gives length 1, so the button turns
                // blue with white text and is enabled; deleting it gives 0, so it turns grey and
                // is disabled.
                s.toString().length.let { len ->
                    binding.tvBtnNext.let {
                        it.background = ContextCompat.getDrawable(
                            baseActivity!!,
                            if (len > 0) R.drawable.background_2e6cb7_corner_180dp else R.drawable.background_eeeeee_corner_180dp
                        )
                        it.setTextColor(
                            ContextCompat.getColor(
                                baseActivity!!,
                                if (len > 0) android.R.color.white else R.color.color_a3a3a3
                            )
                        )
                        it.isEnabled = len > 0
                    }
                }
            }
            override fun afterTextChanged(editable: Editable?) {}
        })

        setThrottledClick(binding.llCharacterList) {
            characterListDialog.showSafely()
        }

        setThrottledClick(binding.tvChangeCompany) {
            // Clearing the text also fires the watcher above, which disables the next button
            // again.
            binding.etEmail.setText(null)
            binding.llVerifyErrorSection.visibility = View.GONE
        }

        setThrottledClick(binding.tvContactUs) {
            LinkOpener.open(baseActivity!!, constants.refundNote)
        }

        setThrottledClick(binding.tvBtnNext) {
            val email = binding.etEmail.text.toString()
            // A second guard in case the click arrives while the field is empty.
            if (email.isEmpty()) return@setThrottledClick

            // 保存公司名稱 email 到 viewmodel
            companyViewModel.email = email

            // 手動關閉
            baseActivity?.hideKeyboard()

            // call api 確認是否允許 email 登入
            emailViewModel.viewModelScope.launch {
                emailViewModel.verifyEmail(email)
            }
        }
    }

    override fun onClear() {
    }

    override fun onFinish() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        emailViewModel.result.observe(viewLifecycleOwner) { state ->
            when {
                state is PageState.Loading -> {
                    loadingDialog.showSafely()
                }
                state is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    baseActivity?.hideKeyboard()
                    // Other observers of companyViewModel.step handle moving to the verify-code
                    // screen.
                    companyViewModel.step.value = CompanyViewModel.Step.VerifyCode
                }
                state is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()

                    // The failure message is treated as a JSON body; a null message or a parse
                    // exception leaves errorBody null.
                    val errorBody = state.message?.let {
                        try {
                            moshi.adapter(VerifyEmailResBody::class.java).fromJson(it)
                        } catch (e: Exception) {
                            null
                        }
                    }

                    // Plain let rather than ?.let, so this block still runs with a null code when
                    // errorBody is null.
                    errorBody?.result.let { code ->
                        val result = LoginVerifyResult.from(code)

                        // An unrecognised code opens a generic dialog titled with the numeric
                        // state code and a connection-error text.
                        if (result == null) {
                            CommonDialog().apply {
                                hostFragmentManager = this@DatingVerifyEmailFragment.childFragmentManager
                                CommonDialog.setTextValues(this,
                                    state.code.toString(),
                                    "網路連線異常",
                                    this@DatingVerifyEmailFragment.baseActivity!!.getString(R.string.common_ok),
                                    null
                                )
                            }.showSafely()
                        }

                        // The error section is shown even for unrecognised codes, and in that case
                        // the message text is null.
                        binding.llVerifyErrorSection.visibility = View.VISIBLE

                        binding.tvVerifyErrorMessage.text = result?.getContent(baseActivity!!)
                        // The extra buttons appear only when the result is EmailCompanyNotFound.
                        binding.llButtonArea.isVisible = result == LoginVerifyResult.EmailCompanyNotFound
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onReset() {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
