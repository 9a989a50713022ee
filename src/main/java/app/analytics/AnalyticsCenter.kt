/*
 * Forwards user identity and events to Amplitude and Mixpanel, but only once isEnabled is true;
 * until then every call returns without sending anything. Both holders are created lazily on first
 * use, and each Amplitude call first reads appHolder so that its AppHolder exists. trackEvent
 * chooses between a bare event and one carrying a JSON property object built from the event's
 * params. It sends the same name and properties to both services.
 */
package app.analytics

import android.app.Application
import android.util.Log
import app.core.extension.simpleClassName
import app.core.extension.toJsonString
import app.request.AnalyticsEventData
import com.amplitude.api.Amplitude
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AnalyticsCenter(val application: Application) {

    /**
     * Checked first by identify and trackEvent; it defaults to false, so nothing is sent until a
     * caller sets it.
     */
    var isEnabled = false

    private val mixpanelHolder: Lazy<MixpanelHolder> = lazy { MixpanelHolder(application) }

    val appHolder: Lazy<AppHolder> = lazy { AppHolder(application) }

    fun getMixpanelHolder() = mixpanelHolder.value

    fun identify(userId: String) {
        if (isEnabled.not()) {
            return
        }
        // Reading value forces the lazy AppHolder to be built before the Amplitude call.
        appHolder.value
        Amplitude.getInstance().setUserId(userId)
        // Identify Mixpanel analytics
        val mixpanelHolder = this.getMixpanelHolder()
        val mixpanel: MixpanelAPI = mixpanelHolder.mixpanel
        // Skips the distinct-id update when the user has opted out of Mixpanel tracking.
        if (!mixpanel.hasOptedOutTracking()) {
            mixpanel.identify(userId)
        }
        // Runs even when the opted-out check skips the identity update.
        mixpanelHolder.mixpanel.people.identify(userId)
    }

    fun trackEvent(eventData: AnalyticsEventData) {
        if (isEnabled.not()) return
        // Null and empty params both take the property-less path, so both services get null
        // properties.
        if (eventData.params.isNullOrEmpty()) {
            Log.d(
                this.simpleClassName(),
                "sendEvent ${EventNames.of(eventData.eventType)}"
            )
            appHolder.value
            Amplitude.getInstance().logEvent(EventNames.of(eventData.eventType), null)

            // Mixpanel analytics
            with(getMixpanelHolder().mixpanel) {
                if (hasOptedOutTracking().not()) {
                    track(EventNames.of(eventData.eventType), null)
                }
            }
        } else {
            Log.d(
                this.simpleClassName(),
                "sendEventWithProperties ${EventNames.of(eventData.eventType)}\nparams:\n${
                    eventData.params?.toJsonString()
                }"
            )

            // Build event properties
            val checkParameter = JSONObject()
            try {
                // List values become JSONArray elements in list order, and any other value is
                // stored as is; e.g. tags=[a, b] becomes {"tags":["a","b"]}.
                eventData.params?.forEach { (key, value) ->
                    if (value is List<*>) {
                        val array = JSONArray()

                        value.forEach {
                            array.put(it)
                        }

                        checkParameter.put(key, array)
                    } else {
                        checkParameter.put(key, value)
                    }
                }
            } catch (e: JSONException) {
                // An exception ends the loop, so keys already put are kept and the rest are
                // dropped; the event is still sent afterwards.
                Log.d(this.simpleClassName(), "getEventPropertiesJson Error\n${e.toJsonString()}")
            }
            appHolder.value
            Amplitude.getInstance().logEvent(EventNames.of(eventData.eventType), checkParameter)

            // Mixpanel analytics
            with(getMixpanelHolder().mixpanel) {
                track(EventNames.of(eventData.eventType), checkParameter)
            }
        }
    }

}
