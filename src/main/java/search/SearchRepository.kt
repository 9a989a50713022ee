/*
 * Adding an entry is a suspend call and reading is not, mirroring the data source's own
 * signatures.
 */
package search

import com.obtefen.police.mvvm.model.datasource.search.SearchHistoryDataSource

/**
 * Thin pass-through to the locally stored search history.
 */
class SearchRepository(
    private val local: SearchHistoryDataSource
) {
    suspend fun addSearchHistory(keyword: String) = local.addSearchHistory(keyword)

    fun getSearchHistory() = local.getSearchHistory()
}
