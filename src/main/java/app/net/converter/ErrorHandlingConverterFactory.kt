/*
 * Wraps Moshi's converter factory. Response bodies are checked for a declared length of zero
 * before Moshi decodes them, and request bodies go to Moshi unchanged.
 */
package app.net.converter

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Moshi conversion that tolerates empty reply bodies: an empty body decodes to null instead of
 * failing with an EOFException.
 */
class ErrorHandlingConverterFactory(moshi: Moshi) : Converter.Factory() {

    private val delegate: MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null when Moshi has no converter lets Retrofit try the next registered
        // factory.
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) {
                // Only a declared length of exactly zero takes this path; an unknown length (-1,
                // as with chunked replies) still goes to Moshi. The body is closed here because
                // Moshi's converter, which would close it, is skipped.
                body.close()
                null
            } else {
                converter.convert(body)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
