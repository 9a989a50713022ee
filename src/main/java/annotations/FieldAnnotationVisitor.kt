/*
 * Defines a callback that receives a Java field with its property descriptor, plus a no-op
 * implementation for callers that need no callback.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyInfo
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as FieldModel

interface FieldAnnotationVisitor {
    fun visitField(field: FieldModel, fieldDescriptor: PropertyInfo)

    object NoOpFieldVisitor : FieldAnnotationVisitor {
        override fun visitField(field: FieldModel, fieldDescriptor: PropertyInfo) {}
    }
}
