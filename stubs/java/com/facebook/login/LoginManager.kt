// Stands in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login), which is
// not served here. There is no Facebook app or web login to open, so every login attempt is
// reported to the registered callback as an error.
package com.facebook.login

import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {
    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        callbacks[callbackManager]?.onError(FacebookException("Facebook login is not available"))
    }

    /** Ends the Facebook session; with no login ever made there is nothing to clear. */
    fun logOut() = Unit

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
