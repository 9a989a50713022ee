package app.net.headers

import app.dating.DatingRepository
import koin.a_2
import koin.b_2
import cb.y0_2
import yj.e_2

class AuthHeaderProvider : HeaderProvider(){

    val prefs: e_2<DatingRepository> = y0_2.C(1) {
        val component: a_2 = this
        // Resolves the repository from the component's scope, or from the root scope.
        (if (component is b_2) component.e() else component.getKoin().a.b).a(null, DatingRepository::class, null)
    }

    override suspend fun getHeaders(accessToken: String?): Map<String, String> {
        val headerMap: MutableMap<String, String> = mutableMapOf()
        // Falls back to lastUserId and then to an empty string, so Authorization is always
        // present.
        headerMap["Authorization"] = accessToken ?: prefs.value.lastUserId ?: ""
        headerMap["app_version"] = "1.3.6"
        headerMap["platform"] = "android"
        return headerMap
    }
}
