/*
 * Builds the headers sent with authenticated requests: an Authorization value, the app version and
 * the platform. The repository holding the last user id is resolved through Koin only on first
 * use.
 */
package app.net.headers

import app.dating.DatingRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import kotlin.Lazy

class AuthHeaderProvider : HeaderProvider(){

    val prefs: Lazy<DatingRepository> = lazy {
        val component: KoinComponent = this
        // Resolves the repository from the component's scope, or from the root scope.
        if (component is KoinScopeComponent) component.scope.get(DatingRepository::class, null, null) else component.getKoin().get(DatingRepository::class, null, null)
    }

    override suspend fun getHeaders(accessToken: String?): Map<String, String> {
        val headerMap: MutableMap<String, String> = mutableMapOf()
        // Falls back from the given access token to the stored lastUserId, then to an empty
        // string, so the header is always set.
        headerMap["Authorization"] = accessToken ?: prefs.value.lastUserId ?: ""
        headerMap["app_version"] = "1.3.6"
        headerMap["platform"] = "android"
        return headerMap
    }
}
