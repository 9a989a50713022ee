/*
 * Lets chat rows and messages share one time-based ordering key.
 */
package sorting

/**
 * A chat row or message ordered by its time, in epoch seconds.
 */
interface ChatSortable {
    val createdAt: Long
}
