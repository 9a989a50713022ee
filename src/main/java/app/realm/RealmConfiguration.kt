/*
 * Describes a Realm by its file path. A self-typed generic builder checks each schema class when
 * it is constructed, and it holds the schema version plus fixed defaults for log level, compaction
 * and the active version limit.
 */
package app.realm

import collection.EmptyListHolder
import kotlin.reflect.KClass
import log.LogLevel
import model.Model
import util.companion

public interface RealmConfiguration {
    val path: String

    public abstract class ConfigurationBuilder<T, S : ConfigurationBuilder<T, S>>(schema: Set<KClass<out Model>>) {
        public val schemas: Set<KClass<out Model>> = schema
        /**
         * Starts at 0 and changes only through schemaVersion(value), which rejects negatives: -1
         * throws IllegalArgumentException, while 0 is stored.
         */
        public var schemaVersion: Long = 0
            protected set
        public val logLevel: LogLevel = LogLevel.WARN
        public val compaction: EmptyListHolder = EmptyListHolder.instance
        public val maxNumberOfActiveVersions: Long = Long.MAX_VALUE

        public fun schemaVersion(value: Long) {
            require(value >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: " + value }
            schemaVersion = value
        }

        init {
            for (dec in schema) {
                // A class without a companion fails require, so construction aborts at the first
                // such class; an empty schema passes.
                require(dec.companion() != null) {
                    ("Only subclasses of " +
                            "RealmObject and EmbeddedRealmObject are allowed in the schema. Found: " +
                            dec.qualifiedName + ". If " + dec.qualifiedName + " is a valid subclass:" +
                            " This class has not been modified by the Realm Compiler Plugin. " +
                            "Has the Realm Gradle Plugin been applied to the project with this model class?")
                }
            }
        }
    }
}
