/*
 * Holds the Application; AnalyticsCenter builds it lazily before each Amplitude call.
 */
package app.analytics

import android.app.Application

class AppHolder(val application: Application) {
}
