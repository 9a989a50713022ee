package annotations

import properties.PropertyInfo
import structure.FieldModel

interface FieldAnnotationVisitor {
    fun visitField(field: FieldModel, fieldDescriptor: PropertyInfo)

    /**
     * Default visitor that ignores every field.
     */
    object NoOpFieldVisitor : FieldAnnotationVisitor {
        override fun visitField(field: FieldModel, fieldDescriptor: PropertyInfo) {}
    }
}
