package collections

/** The first element, or null when the list is empty. */
val <T> List<T>.firstItem: T? get() = firstOrNull()
