/*
 * ReflectionHelper wraps class lookup, method lookup and invocation so that failures come back as
 * null instead of throwing. Each function first returns null if CrashGuard marks ReflectionHelper
 * as shielded. Expected reflection exceptions return null silently, while any other Throwable is
 * reported to CrashGuard before null is returned.
 */
package reflect

import fensatix.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {

    @JvmStatic
    fun classForName(name: String): Class<*>? {
        if (CrashGuard.isShielded(ReflectionHelper::class.java)) return null
        return try {
            Class.forName(name)
        } catch (_: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionHelper::class.java, t)
            null
        }
    }

    @JvmStatic
    fun getDeclaredMethodSafe(clazz: Class<*>, name: String, vararg types: Class<*>): Method? {
        if (CrashGuard.isShielded(ReflectionHelper::class.java)) return null
        return try {
            try {
                // getDeclaredMethod finds methods of any visibility declared on clazz itself, but
                // not inherited ones.
                clazz.getDeclaredMethod(name, *types)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionHelper::class.java, t)
            null
        }
    }

    @JvmStatic
    fun getMethodSafe(clazz: Class<*>, name: String, vararg types: Class<*>): Method? {
        if (CrashGuard.isShielded(ReflectionHelper::class.java)) return null
        return try {
            try {
                // getMethod finds only public methods, inherited ones included.
                clazz.getMethod(name, *types)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionHelper::class.java, t)
            null
        }
    }

    @JvmStatic
    fun invokeMethodSafe(clazz: Class<*>, target: Any?, method: Method, vararg args: Any?): Any? {
        if (CrashGuard.isShielded(ReflectionHelper::class.java)) return null
        return try {
            // A non-null target of the wrong type throws ClassCastException, which is reported. A
            // null receiver is passed through as null for static methods.
            val receiver = if (target != null) clazz.cast(target) else target
            try {
                method.invoke(receiver, *args)
            } catch (_: IllegalAccessException) {
                null
            } catch (_: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionHelper::class.java, t)
            null
        }
    }
}
