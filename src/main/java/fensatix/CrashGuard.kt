/*
 * Records each object that threw in a weak set that isShielded reads. When SdkSettings allows
 * reporting, it also inspects the throwable and submits a FensaTix crash report.
 */
package fensatix

import errors.ExceptionInspector
import instrument.CrashReport
import java.util.Collections
import java.util.WeakHashMap
import sdk.SdkSettings
import sdk.SdkState

/**
 * Records objects that threw and reports the throwable while enabled.
 */
object CrashGuard {

    @JvmField
    var enabled = false

    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun report(plugin: Any, throwable: Throwable?) {
        // While disabled nothing is recorded, so isShielded stays false for new objects.
        if (!enabled) return
        shieldedObjects.add(plugin)

        val sdkState = SdkState

        if (SdkSettings.isReportingEnabled()) {
            ExceptionInspector.inspect(throwable)
            CrashReport(throwable, CrashReport.Type.FensaTix).submit()
        }
    }

    @JvmStatic
    fun isShielded(plugin: Any) = shieldedObjects.contains(plugin)
}
