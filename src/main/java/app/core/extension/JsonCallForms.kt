package app.core.extension

/** The call form `toJsonString(value)` of value.toJsonString(). */
fun toJsonString(value: Any?): String = value.toJsonString()
