package app.analytics

import android.app.Application
import android.util.Log
import androidx.recyclerview.widget.t_2
import app.core.extension.simpleClassName
import app.core.extension.toJsonString
import app.request.AnalyticsEventData
import i3.h_2
import i3.p_2
import od.i_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AnalyticsCenter(val application: Application) {

    /**
     * Starts false, and identify and trackEvent do nothing until it is set.
     */
    var isEnabled = false

    private val mixpanelHolder: Lazy<MixpanelHolder> = lazy { MixpanelHolder(application) }

    private val appHolder: Lazy<AppHolder> = lazy { AppHolder(application) }

    fun getMixpanelHolder() = mixpanelHolder.value

    fun identify(userId: String) {
        if (isEnabled.not()) {
            return
        }
        // Evaluated only so the holder exists before the tracker is read.
        appHolder.value
        val tracker: h_2 = i3.a_2.a()
        // The user id goes to the tracker only when this check on "setUserId()" returns true.
        if (tracker.a("setUserId()")) {
            tracker.j(p_2(tracker, tracker, userId))
        }
        // Identify Mixpanel analytics
        val mixpanelHolder = this.getMixpanelHolder()
        val mixpanel: i_2 = mixpanelHolder.mixpanel
        if (!mixpanel.e()) {
            synchronized(mixpanel.f_3) {
                // Read before any field below changes, so the comparison and $anon_distinct_id use
                // the value from before this call.
                val anonymousId = mixpanel.f_3.b()
                var identity: od.l_2 = mixpanel.f_3
                synchronized(identity) {
                    if (!identity.i) {
                        identity.c()
                    }

                    // Filled only when empty, so a value set by an earlier call is kept.
                    if (identity.m == null) {
                        identity.m = anonymousId
                        identity.n = true
                        identity.j()
                    }
                }
                identity = mixpanel.f_3
                synchronized(identity) {
                    if (!identity.i) {
                        identity.c()
                    }

                    identity.j = userId
                    identity.j()
                }
                identity = mixpanel.f_3
                synchronized(identity) {
                    if (!identity.i) {
                        identity.c()
                    }

                    identity.k = true
                    identity.j()
                }
                identity = mixpanel.f_3
                var eventsDistinctId: String? = synchronized(identity) {
                    if (!identity.i) {
                        identity.c()
                    }

                    identity.l
                }
                if (eventsDistinctId == null) {
                    eventsDistinctId = mixpanel.f_3.b()
                }
                val sessionData = mixpanel.g
                synchronized(sessionData) {
                    sessionData.a = eventsDistinctId
                }
                // No $identify event is sent when the user id equals the id read at entry, as when
                // the same id is identified twice.
                if (userId != anonymousId) {
                    try {
                        val properties = JSONObject()
                        properties.put("\$anon_distinct_id", anonymousId)
                        mixpanel.g("\$identify", properties)
                    } catch (e: JSONException) {
                        pb.b_2.n("MixpanelAPI.API", "Could not track \$identify event")
                    }
                }

            }
        }
        // Runs even when the e() check skips the identity update.
        mixpanelHolder.mixpanel.e.a(userId)
    }

    fun trackEvent(eventData: AnalyticsEventData) {
        if (isEnabled.not()) return
        // Null or empty params send the event with null properties, not an empty object.
        if (eventData.params.isNullOrEmpty()) {
            Log.d(
                this.simpleClassName(),
                "sendEvent ${t_2.f(eventData.eventType)}"
            )
            appHolder.value
            i3.a_2.a().f(t_2.f(eventData.eventType), null)

            // Mixpanel analytics
            with(getMixpanelHolder().mixpanel) {
                if (e().not()) {
                    g(t_2.f(eventData.eventType), null)
                }
            }
        } else {
            Log.d(
                this.simpleClassName(),
                "sendEventWithProperties ${t_2.f(eventData.eventType)}\nparams:\n${
                    eventData.params?.toJsonString()
                }"
            )

            // Build event properties
            val checkParameter = JSONObject()
            // A JSONException stops the remaining params, but those already added are still sent.
            try {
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
                Log.d(this.simpleClassName(), "getEventPropertiesJson Error\n${e.toJsonString()}")
            }
            appHolder.value
            i3.a_2.a().f(t_2.f(eventData.eventType), checkParameter)

            // Mixpanel analytics
            with(getMixpanelHolder().mixpanel) {
                g(t_2.f(eventData.eventType), checkParameter)
            }
        }
    }

}
