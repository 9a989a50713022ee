/*
 * Gives callers one addSuppressed entry point that never throws: any failure in the reflective
 * lookup or the call is swallowed by runCatching.
 */
package platform

/**
 * Platform hooks with a fallback for runtimes that may lack them; subclasses pick the JDK call
 * where it exists.
 */
open class PlatformImplementation {
    /** Records exception as suppressed by cause through reflection, doing nothing where unsupported. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        runCatching {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        }
    }
}
