package app.core.extension

/** The call form of simpleClassName that takes the object: its class's simple name. */
fun simpleName(target: Any): String = target.simpleClassName
