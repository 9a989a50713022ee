/*
 * Sends a new push token to the server on the caller's coroutine scope, reusing the account API's
 * patchMe call with the current auth headers. The dependencies are resolved lazily from Koin, so
 * they must be registered before the first call.
 */
package repository

import auth.AuthHeaderProvider
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps the server's push token of the signed-in user current: a new FCM token is sent as
 * push_token through the same "me" PATCH the sign-up uses.
 */
class FcmTokenRepository : KoinComponent {
    private val apiManager: ApiServices by inject()
    private val constants: Constants by inject()
    private val authManager: AuthHeaderProvider by inject()

    /** Sends the token in scope; a failed request is dropped, the next new token tries again. */
    fun registerToken(scope: CoroutineScope, token: String) {
        // Runs on the IO dispatcher; cancelling the caller's scope also cancels an update that has
        // not been sent yet.
        scope.launch(Dispatchers.IO) {
            apiManager.accountApi.patchMe(
                constants.logoutUrl,
                authManager.getAuthHeaders(null),
                PatchMeReqBody(PatchMeReqBody.Updater(pushToken = token))
            )
        }
    }
}
