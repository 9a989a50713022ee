/*
 * Typed realm whose reference carries schema metadata built from the native database pointer and
 * the configuration's schema classes; the reference is created once at construction.
 */
package realm

import core.BaseRealm
import core.RealmConfig
import core.RealmReference
import core.SchemaRealmReference
import io.realm.kotlin.internal.interop.NativePointer
import schema.SchemaMetadata

public class TypedRealmImpl(
    configuration: RealmConfig,
    dbPointer: NativePointer,
) : BaseRealm(configuration) {

    /**
     * Reads realmConfiguration, inherited from BaseRealm. Kotlin runs superclass initialization
     * before this property initializer, so that value is already set.
     */
    internal val realmImpl = SchemaRealmReference(
        this,
        dbPointer,
        SchemaMetadata(
            dbPointer,
            realmConfiguration.schemaClasses().values
        )
    )

    override fun realmReference(): RealmReference {
        return realmImpl
    }
}
