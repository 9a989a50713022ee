/*
 * Holds the argument names as Name identifiers. The target parameter and argument share the one
 * "allowedTargets" Name instance.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Names of the annotation arguments the Java annotation descriptors fill in.
 */
object AnnotationArgumentNames {
    val deprecatedMessage: Name = Name.identifier("message")
    val targetParameterName: Name = Name.identifier("allowedTargets")
    val targetArgumentName: Name = targetParameterName
}
