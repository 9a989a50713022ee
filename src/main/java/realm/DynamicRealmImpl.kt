/*
 * Realm that returns a PointerRealmReference built from itself and the native database pointer.
 */
package realm

import core.BaseRealm
import core.PointerRealmReference
import core.RealmConfig
import core.RealmReference
import io.realm.kotlin.internal.interop.NativePointer

public class DynamicRealmImpl(
    configuration: RealmConfig,
    dbPointer: NativePointer,
) : BaseRealm(configuration) {

    /**
     * Created once at construction, and every realmReference call returns it.
     */
    internal val realmImpl = PointerRealmReference(this, dbPointer)

    override fun realmReference(): RealmReference {
        return realmImpl
    }
}
