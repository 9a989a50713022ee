/*
 * Sends the signed-in user's id and each recorded event to AnalyticsCenter. Call initialize before
 * record so that events are attributed to the user.
 */
package analytics

import app.analytics.AnalyticsCenter
import app.di6.UserSession
import app.request.AnalyticsEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Screen-side front of AnalyticsCenter: ties events to the signed-in user and sends them.
 */
class AnalyticsTracker(
    private val analyticsCenter: AnalyticsCenter,
    private val session: UserSession,
) {
    /**
     * Identifies the signed-in user, if any, so later events are attributed to them.
     */
    fun initialize() {
        // Nothing is identified when there is no session user or the user has no id.
        session.realUserDetail?.userId?.let { analyticsCenter.identify(it) }
    }

    /**
     * Sends the event on the given scope; a null event sends nothing.
     */
    fun record(scope: CoroutineScope, event: AnalyticsEventData?) {
        event ?: return
        // Tracking runs in a new coroutine, so record returns at once. If the scope is already
        // cancelled, the event is never sent.
        scope.launch { analyticsCenter.trackEvent(event) }
    }
}
