/*
 * Gives Moshi an Instant adapter that reads and writes whole epoch seconds; create returns null
 * for every other type, so Moshi moves on to its next factory.
 */
package app.net.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.time.Instant

/**
 * Reads and writes java.time.Instant as epoch seconds, the time unit the server uses.
 */
object TimeAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Annotated Instant fields are left to whichever factory handles that qualifier.
        if (type != Instant::class.java || annotations.isNotEmpty()) return null
        return object : JsonAdapter<Instant>() {
            override fun fromJson(reader: JsonReader): Instant = Instant.ofEpochSecond(reader.nextLong())

            override fun toJson(writer: JsonWriter, value: Instant?) {
                // nullSafe handles JSON null in both directions. Any fraction of a second is lost:
                // 1.5 s is written as 1.
                writer.value(value?.epochSecond)
            }
        }.nullSafe()
    }
}
