/*
 * Gives Moshi a Date adapter that converts between milliseconds and whole seconds; create returns
 * null for every other type, so Moshi moves on to its next factory.
 */
package app.net.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads and writes java.util.Date as epoch seconds, the time unit the server uses.
 */
object DateAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Annotated Date fields are left to whichever factory handles that qualifier.
        if (type != Date::class.java || annotations.isNotEmpty()) return null
        return object : JsonAdapter<Date>() {
            override fun fromJson(reader: JsonReader): Date = Date(reader.nextLong() * 1000)

            override fun toJson(writer: JsonWriter, value: Date?) {
                // nullSafe handles JSON null in both directions. Integer division drops the
                // milliseconds: 1,999 ms is written as 1.
                writer.value(value?.time?.div(1000))
            }
        }.nullSafe()
    }
}
