package util

/** Takes a response whose result the caller does not use; the call itself was the point. */
@Suppress("UNUSED_PARAMETER")
fun consumeResponse(response: Any?) = Unit
