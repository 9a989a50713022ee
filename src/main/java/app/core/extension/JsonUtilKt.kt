/*
 * Process-wide values read once when this file's class loads, plus a toJsonString helper. That
 * helper serializes any value with the shared Moshi instance through an in-memory buffer and
 * returns an empty string when serialization throws an exception.
 */
package app.core.extension

import android.os.Build
import app.net.interceptor.AdapterBuilderFactory
import okio.Buffer as DataBuffer
import com.squareup.moshi.JsonWriter
import java.io.IOException

val sdkVersion: Int = Build.VERSION.SDK_INT
private val osVersion: String = Build.VERSION.RELEASE!!
val moshi = AdapterBuilderFactory.create().build()

fun Any.simpleClassName(): String {
    return javaClass.simpleName
}

fun Any?.toJsonString(): String {
    try {
        val jsonAdapter = moshi.adapter(Any::class.java)
        val buffer = DataBuffer()
        try {
            jsonAdapter.toJson(JsonWriter.of(buffer), this)
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        return buffer.readUtf8()
    } catch (e: Exception) {
        return ""
    }
}
