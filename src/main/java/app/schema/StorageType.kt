package app.schema

/** The storage type of a Realm schema property, under the name these property types use. */
typealias StorageType = io.realm.kotlin.schema.RealmStorageType
