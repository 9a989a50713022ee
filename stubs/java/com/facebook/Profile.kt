// Stands in for the Facebook SDK's Profile (com.facebook.android:facebook-core). Without the SDK
// nobody is signed in, so there is no current profile.
package com.facebook

class Profile(val id: String?, val name: String?) {
    companion object {
        @JvmStatic
        fun getCurrentProfile(): Profile? = null
    }
}
