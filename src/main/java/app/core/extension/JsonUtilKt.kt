package app.core.extension

import android.os.Build
import app.net.interceptor.JsonMapperProvider
import buffer.DataBuffer
import json.BufferJsonWriter
import json.JsonMapper
import json.WrappingJsonConverter
import java.io.IOException

val sdkVersion: Int = Build.VERSION.SDK_INT
/**
 * The !! throws when this file is first loaded if RELEASE is null.
 */
private val osVersion: String = Build.VERSION.RELEASE!!
val moshi = JsonMapper(JsonMapperProvider.newBuilder())

fun Any.simpleClassName(): String {
    return javaClass.simpleName
}

fun Any?.toJsonString(): String {
    try {
        val jsonAdapter = WrappingJsonConverter(moshi.converterFor(Any::class.java))
        val buffer = DataBuffer()
        try {
            jsonAdapter.write(BufferJsonWriter(buffer), this)
        } catch (e: IOException) {
            // AssertionError is an Error, not an Exception, so the outer catch does not swallow it
            // and it reaches the caller.
            throw AssertionError(e)
        }
        return buffer.readString()
    } catch (e: Exception) {
        // Any other failure while serializing returns an empty string instead of throwing.
        return ""
    }
}
