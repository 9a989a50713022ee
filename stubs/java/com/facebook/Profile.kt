// Stands in for the Facebook SDK's Profile (com.facebook.android:facebook-core): the profile of
// the user the LoginManager stand-in signed in (none before a login or after logOut).
package com.facebook

class Profile(val id: String?, val name: String?) {
    companion object {
        private var currentProfile: Profile? = null

        @JvmStatic
        fun getCurrentProfile(): Profile? = currentProfile

        @JvmStatic
        fun setCurrentProfile(profile: Profile?) {
            // Memory only here; the SDK also persists the profile.
            currentProfile = profile
        }
    }
}
