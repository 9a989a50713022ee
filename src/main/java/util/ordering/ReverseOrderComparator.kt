package util.ordering

/**
 * A comparator that compares [Comparable] values by their reverse natural order.
 */
public object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // The arguments are swapped, so larger values sort first.
        return b.compareTo(a)
    }

    /**
     * Gives back the shared natural-order singleton rather than wrapping this one.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}
