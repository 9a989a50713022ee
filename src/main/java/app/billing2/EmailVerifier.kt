/*
 * Sends the email, wrapped in a request body, through the view model's service and writes each
 * PageState the returned flow emits into verifyEmailResult.
 */
package app.billing2

import app.pages.PageState
import com.torletia.base.mvvm.model.data.verify.VerifyEmailReqBody
import kotlinx.coroutines.flow.FlowCollector

/**
 * Verifies an email address and posts the result to the view model.
 */
class EmailVerifier(
    private val email: String, private val viewModel: DatingViewModel
) {
    suspend operator fun invoke() {
        val body = VerifyEmailReqBody(this.email)
        viewModel.service.verifyEmail(
            body
        ).collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                // Later emissions overwrite earlier ones, so the last emitted state is the one
                // that remains.
                viewModel.verifyEmailResult.value = value
            }
        })
    }
}
