/*
 * Holds one migration instance for reuse.
 */
package migration

import io.realm.kotlin.migration.AutomaticSchemaMigration

/**
 * Migration of the user detail store (police.realm). Realm adds and drops the changed properties
 * of RealmUserDetailInfo by itself; no version so far renames a property or changes its type, so
 * there is no data step to run.
 */
object RealmMigrations {
    /**
     * The empty block runs on each schema version bump and copies no data itself.
     */
    val realmMigration = AutomaticSchemaMigration { }
}
