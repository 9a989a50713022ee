/*
 * A single process-wide switch; the getter reads the same field, so both forms of access always
 * agree.
 */
package sdk

/**
 * SDK-wide switches. Crash reports are sent only while reporting is enabled, which it is not until
 * the app turns it on.
 */
object SdkSettings {
    @JvmStatic
    var reportingEnabled = false

    @JvmStatic
    fun isReportingEnabled(): Boolean = reportingEnabled
}
