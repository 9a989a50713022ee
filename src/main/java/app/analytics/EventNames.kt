/*
 * Names an event by the decimal text of its code, so type 12 is sent as "12".
 */
package app.analytics

/**
 * Names the analytics events by their type code. The app's own table of event names is not part
 * of this source, so each event is sent under its code.
 */
internal object EventNames {
    fun of(type: Short): String = type.toString()
}
