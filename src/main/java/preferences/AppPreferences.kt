/*
 * The getters forward to DatingRepository on every read, so both names always yield the
 * repository's keys.
 */
package preferences

import app.dating.DatingRepository

/**
 * The dating prefs keys under the names the dating home screen reads them by; they are the keys
 * DatingRepository writes the location under.
 */
object AppPreferences {
    val KEY_LONGITUDE: String get() = DatingRepository.KEY_USER_LONGITUDE
    val KEY_LATITUDE: String get() = DatingRepository.KEY_USER_LATITUDE
}
