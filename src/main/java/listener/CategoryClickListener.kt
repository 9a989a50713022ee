/*
 * A fun interface, so callers can pass a lambda taking the category.
 */
package listener

import app.feed.ThreadCategory

/** A tap on a category row of the category picker. */
fun interface CategoryClickListener {
    fun onClick(category: ThreadCategory)
}
