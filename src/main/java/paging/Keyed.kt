/*
 * BasePagingSource reads this cursor from the last item of each page.
 */
package paging

/**
 * An item of a time-ordered list. Its createdAt (seconds) is the `before` cursor of the page that
 * follows it.
 */
interface Keyed {
    val createdAt: Long
}
