/*
 * Roots the closed set of feed filters. Each subclass passes its kind string as `value`, and the
 * companion holds the same strings as constants so callers can compare against them.
 */
package app.feed

import android.os.Parcelable

sealed class FeedFilter(val value: String): Parcelable {
    companion object {
        const val CATEGORY = "category"
        const val USER_FAVORITE = "user_favorite"
        const val HOT = "hot"
        const val NEW = "new"
        const val USER = "user"
        const val VOTE = "vote"
        const val FILTER = "filter"
        const val DEPARTMENT = "department"
        const val FACILITY = "facility"
        const val NEWS_NEWEST = "news.newest"
        const val NEWS_SUGGESTION = "news.suggestion"
    }
}
