package model

/** The base of every Realm model class (Realm Kotlin's BaseRealmObject), under the name the realm code imports. */
typealias Model = io.realm.kotlin.types.BaseRealmObject
