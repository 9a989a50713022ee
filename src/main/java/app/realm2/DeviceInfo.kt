/*
 * Exposes device build properties as strings, read once when the object initializes, plus the
 * Realm files directory path.
 */
package app.realm2

import android.os.Build
import io.realm.kotlin.internal.RealmInitializer

object DeviceInfo {
    val SDK = Build.VERSION.SDK_INT.toString()
    /**
     * Index 0 holds the device's most preferred ABI.
     */
    val CPU_ABI: String = Build.SUPPORTED_ABIS[0]
    val OS_RELEASE: String = Build.VERSION.RELEASE
    val MANUFACTURER: String = Build.MANUFACTURER
    val MODEL: String = Build.MODEL
    fun getFilesDirPath(): String {
        val path = RealmInitializer.filesDir.absolutePath
        return path
    }
    const val DEFAULT_FLAG = 0
}
