/*
 * Dynamic mutable object that keeps its object reference in a private field. The field is exposed
 * through the io_realm_kotlin_objectReference property required by ManagedObject and is null until
 * assigned.
 */
package realm

import core.ManagedObject
import core.ObjectReference
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import model.Model

class RealmObjectReferenceHolder : DynamicMutableRealmObject, ManagedObject {

    private var objectReference: ObjectReference<out Model>? = null

    @Suppress("VariableNaming")
    override var io_realm_kotlin_objectReference: ObjectReference<out Model>?
        get() = objectReference
        set(value) {
            objectReference = value
        }
}
