// Stands in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core): the token the
// LoginManager stand-in handed out at its last login (none before a login or after logOut).
package com.facebook

class AccessToken(val token: String, val userId: String) {
    companion object {
        private var currentAccessToken: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = currentAccessToken

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            // Memory only here; the SDK also persists the token.
            currentAccessToken = accessToken
        }
    }
}
