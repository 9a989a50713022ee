/*
 * Declares query and suspending write access to a Realm, plus a helper that deletes a
 * configuration's files through the native library. Deletion does nothing when the path is absent
 * or not a regular file. It throws when the native call leaves its flag unset, as it does for a
 * Realm that is still open.
 */
package app.realm

import io.realm.kotlin.internal.interop.realmcJNI
import java.io.File
import kotlin.reflect.KClass
import model.Model
import query.RealmResults

public interface RealmFactory : RealmBase {
    public fun query(clazz: KClass<out Model>, query: String, vararg args: Any): RealmResults
    public suspend fun <R> write(block: MutableRealm.() -> R): R

    object RealmFiles {
        fun deleteRealmFiles(configuration: RealmConfiguration) {
            val realmFileFullPath: String = configuration.path
            val realmFile = File(realmFileFullPath)
            // The check returns before the native call, so a directory or a missing path is
            // ignored without error.
            if (!realmFile.exists() || !realmFile.isFile) {
                return
            }
            // Set to true by the native call once the files have been deleted
            val error = booleanArrayOf(false)
            realmcJNI.realm_delete_files(configuration.path, error)
            // A flag still false after the call means nothing was deleted, and this is reported as
            // IllegalStateException naming the path.
            if (!error[0]) {
                throw IllegalStateException(
                    "It's not allowed to delete the file associated with an open Realm. " +
                            "Remember to call 'close()' on the instances of the realm before deleting " +
                            "its file: " +
                            realmFileFullPath
                )
            }
        }
    }
}
