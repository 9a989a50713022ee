/*
 * Holds the Mixpanel client, which must be assigned before AnalyticsCenter reads it.
 */
package app.analytics

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixpanelHolder(val application: Application) {

    lateinit var mixpanel: MixpanelAPI

}
