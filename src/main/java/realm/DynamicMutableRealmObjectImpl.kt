/*
 * Dynamic mutable object type that takes its object-reference storage from RealmObjectBase.
 */
package realm

import io.realm.kotlin.dynamic.DynamicMutableRealmObject

public class DynamicMutableRealmObjectImpl : RealmObjectBase(), DynamicMutableRealmObject
