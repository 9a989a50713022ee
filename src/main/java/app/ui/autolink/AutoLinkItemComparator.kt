/*
 * Orders AutoLinkItems by ascending startPoint; any other element type throws ClassCastException.
 */
package app.ui.autolink

class AutoLinkItemComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return (left as AutoLinkItem).startPoint.compareTo((right as AutoLinkItem).startPoint)
    }
}
