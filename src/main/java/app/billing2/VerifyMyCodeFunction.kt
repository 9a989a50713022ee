/*
 * Wraps the code in a VerifyMyCodeReqBody, sends it through the view model's chatService, and
 * publishes each emitted state to verifyCodeResult.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import com.torletia.base.mvvm.model.data.verify.VerifyMyCodeReqBody
import kotlinx.coroutines.launch

fun DatingViewModel.verifyMyCode(code: String) {
    viewModelScope.launch {
        val body = VerifyMyCodeReqBody(code)
        chatService.verifyMyCode(body).collect { state ->
            verifyCodeResult.value = state
        }
    }
}
