/*
 * Builds the header map for authenticated requests on the main dispatcher, taking the token from
 * the argument or else from the injected user session.
 */
package auth

import core.AuthHandlerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import app.di6.UserSession

class AuthHeaderProvider : AuthHandlerProvider() {
    val sessionInfo: Lazy<UserSession> = inject()
    override suspend fun getAuthHeaders(token: String?): Map<String, String> {
        return withContext(Dispatchers.Main) {
            // An explicit token wins; with neither it nor a session token, the Authorization
            // header is sent as an empty string rather than left out.
            val userToken = token ?: sessionInfo.value.realUserDetail?.token ?: ""
            linkedMapOf("Authorization" to userToken,
                    "app_version" to "1.3.6",
                    "platform" to "android")
        }
    }

}
