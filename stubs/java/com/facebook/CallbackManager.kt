// Stands in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-login), which is
// not served here. It only carries the callbacks registered on it.
package com.facebook

/**
 * Lacks the SDK's onActivityResult method.
 */
interface CallbackManager {
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}
