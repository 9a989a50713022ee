package app.core.extension

/** The class's simple name, as a property for log tags. */
val Any.simpleClassName: String get() = javaClass.simpleName
