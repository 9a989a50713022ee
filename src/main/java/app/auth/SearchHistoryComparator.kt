package app.auth

import com.obtefen.police.mvvm.model.data.realm.SearchHistory

// Orders search history entries newest first.
class SearchHistoryComparator<T> : Comparator<T> {
    /**
     * Both arguments must be SearchHistory, or the cast throws ClassCastException.
     */
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p1 as SearchHistory).timestamp, (p0 as SearchHistory).timestamp)
    }
}
