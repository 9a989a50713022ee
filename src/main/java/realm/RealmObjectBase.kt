/*
 * Base for managed dynamic objects. It keeps the object reference in a private field behind the
 * final io_realm_kotlin_objectReference property, which is null until set.
 */
package realm

import core.ManagedObject
import core.ObjectReference
import dynamic.DynamicObject
import model.Model

public open class RealmObjectBase : DynamicObject, ManagedObject {

    private var objectReference: ObjectReference<out Model>? = null

    @Suppress("VariableNaming")
    final override var io_realm_kotlin_objectReference: ObjectReference<out Model>?
        get() = objectReference
        set(value) {
            objectReference = value
        }
}
