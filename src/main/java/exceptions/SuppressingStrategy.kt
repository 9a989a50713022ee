/*
 * Adds a suppressed exception to a cause. When the Android SDK level, read by reflection, is below
 * 19, it defers to the parent platform implementation; otherwise it calls Throwable.addSuppressed
 * directly, which includes runs off Android.
 */
package exceptions

import platform.PlatformImplementation

public open class SuppressingStrategy : PlatformImplementation() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (AndroidSdkVersion.sdkInt != null && AndroidSdkVersion.sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    private object AndroidSdkVersion {
        /**
         * Null when the Build.VERSION class or field is missing, the reflective read fails, or the
         * value is not a positive Int.
         */
        val sdkInt:Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
        }.getOrNull()?.let {
            if (it is Int && it > 0) it else null
        }
    }
}
