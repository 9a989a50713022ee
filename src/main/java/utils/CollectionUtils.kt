package utils

/** Collection helpers in the static call form some callers use. */
object CollectionUtils {
    /** The first element, or null for a null or empty collection. */
    fun <T> firstOrNull(items: Iterable<T>?): T? = items?.firstOrNull()
}
