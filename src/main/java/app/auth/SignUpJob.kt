/*
 * Registers a new account. The constructor fields are packed into a SignUpReqBody, the
 * repository's sign-up flow is collected, and each emitted PageState is written into the account
 * view model's signUpResult in order.
 */
package app.auth

import app.model.Gender
import app.model.LoginPlatform
import app.pages.PageState
import com.obtefen.police.mvvm.model.data.login.SignUpResBody
import com.obtefen.police.mvvm.model.data.login.SignUpReqBody
import kotlinx.coroutines.flow.FlowCollector

class SignUpJob(
    private val account: String,
    private val password: String?,
    private val gender: Gender,
    private val platform: LoginPlatform,
    private val name: String,
    private val phone: String?,
    private val viewModel: AccountViewModel
) {
    suspend fun execute() {
        // Gender and platform are sent as their value fields. A null password or phone goes into
        // the body unchanged.
        viewModel.repository.signUp(SignUpReqBody(account, password, gender.value, platform.value, name, phone)).collect(SignUpCollector(viewModel))
    }

    class SignUpCollector(private val viewModel: AccountViewModel) : FlowCollector<PageState<SignUpResBody>> {
        override suspend fun emit(value: PageState<SignUpResBody>) {
            // A later emission overwrites an earlier one in signUpResult.
            viewModel.signUpResult.value = value
        }
    }
}
