package app.analytics

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI as i_2

class MixpanelHolder(val application: Application) {

    /**
     * Must be assigned before AnalyticsCenter identifies or tracks, or access throws.
     */
    lateinit var mixpanel: i_2

}
