// Stands in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login), which is
// not served here. There is no Facebook app or web login to open: the user signing in is the one
// the tester sets in the system property "facebook.user" as "<facebook id>:<name>". A login hands
// the registered callback an access token "facebook-<facebook id>" and makes that user the current
// Profile; with no setting every login attempt is reported to the callback as an error. As with the
// SDK's login screen, the result comes back later on the main thread, not within this call.
package com.facebook.login

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile

class LoginManager private constructor() {
    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        // The fragment and the permissions go unused here, while the SDK opens its login screen
        // from the fragment and asks for those permissions.
        Handler(Looper.getMainLooper()).post { finishLogIn(callbacks[callbackManager] ?: return@post) }
    }

    private fun finishLogIn(callback: FacebookCallback<LoginResult>) {
        val user = System.getProperty(USER_SETTING)?.takeIf { it.isNotBlank() }
            ?: return callback.onError(FacebookException("Facebook login is not available"))
        val id = user.substringBefore(':')
        val accessToken = AccessToken("facebook-$id", id)
        AccessToken.setCurrentAccessToken(accessToken)
        Profile.setCurrentProfile(Profile(id, user.substringAfter(':', "")))
        callback.onSuccess(LoginResult(accessToken))
    }

    /** Ends the Facebook session: no current token or profile afterwards. */
    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
        Profile.setCurrentProfile(null)
    }

    companion object {
        /** The system property naming the Facebook user who signs in: "<facebook id>:<name>". */
        const val USER_SETTING = "facebook.user"
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
