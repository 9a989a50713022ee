package util.ordering

/**
 * A comparator that compares [Comparable] values by their natural order.
 */
public object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    /**
     * Gives back the shared reverse singleton, so reversing twice returns this object.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrderComparator
    }
}
