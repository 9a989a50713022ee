/*
 * Stores the constructor arguments as read-only properties; the class is open, so concrete events
 * subclass it with their own code and map.
 */
package app.request

/**
 * Base of the analytics event requests: type is the event's numeric code and data its properties,
 * read by AnalyticsCenter as eventType and params.
 */
open class AnalyticsEventData(type: Short, data: Map<String, Any?>?) {
    val eventType: Short = type
    val params: Map<String, Any?>? = data
}
