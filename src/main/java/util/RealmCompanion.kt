package util

import io.realm.kotlin.internal.RealmObjectCompanion
import kotlin.reflect.KClass

/**
 * The Realm companion the Realm compiler plugin adds to a model class (its static Companion
 * field), or null for a class it has not processed.
 */
fun KClass<*>.companion(): RealmObjectCompanion? =
    runCatching { java.getField("Companion").get(null) }.getOrNull() as? RealmObjectCompanion
