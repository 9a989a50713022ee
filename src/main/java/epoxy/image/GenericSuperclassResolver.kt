package epoxy.image

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

/**
 * A utility object for resolving the generic superclass of a class.
 */
object GenericSuperclassResolver {

    @JvmField
    val methodCache = ConcurrentHashMap<Class<*>, Method>()
    /**
     * Resolves the generic superclass of a given class.
     *
     * @param clazz The class to resolve the generic superclass for.
     * @return The resolved generic superclass.
     */
    fun resolveGenericSuperclass(clazz: Class<*>): ParameterizedType {
        // Walks up past plain superclasses until one is parameterized. With no parameterized
        // ancestor, the walk reaches null and the cast throws.
        val genericSuperclass = clazz.genericSuperclass
        return when (genericSuperclass) {
            is ParameterizedType -> genericSuperclass
            else -> resolveGenericSuperclass(genericSuperclass as Class<*>)
        }
    }
}
