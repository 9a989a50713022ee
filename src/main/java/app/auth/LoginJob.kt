/*
 * Logs in with a username and platform. It builds the request body, collects the repository's
 * login flow, and writes each PageState into the account view model's loginResult.
 */
package app.auth

import com.obtefen.police.mvvm.model.data.login.LoginReqBody
import app.model.LoginPlatform
import app.pages.PageState
import com.obtefen.police.mvvm.model.data.login.LoginResBody
import kotlinx.coroutines.flow.FlowCollector

class LoginJob(private val username: String, private val typeState: LoginPlatform, private val viewModel: AccountViewModel) {
    suspend fun execute() {
        // The body carries the platform's value field rather than the enum itself.
        viewModel.repository.login(LoginReqBody(username, typeState.value)).collect(LoginCollector(viewModel))
    }

    class LoginCollector(private val viewModel: AccountViewModel) : FlowCollector<PageState<LoginResBody>> {
        override suspend fun emit(value: PageState<LoginResBody>) {
            // Observers of loginResult receive every state in emission order. A later state
            // overwrites an earlier one.
            viewModel.loginResult.value = value
        }
    }
}
