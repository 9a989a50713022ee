/*
 * A single-method callback that receives the position of the page just snapped to.
 */
package app.scroll

/**
 * Told the adapter position of the page that became the snapped one.
 */
interface PageChangeListener {
    fun onPageSelected(position: Int)
}
