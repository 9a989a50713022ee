/*
 * Records search keywords and reads the stored history back as a Flow of Realm results, passing
 * each call straight to the Koin-injected Database.
 */
package com.obtefen.police.mvvm.model.datasource.search

import datasource.BaseDataSource
import com.obtefen.police.mvvm.model.data.realm.Database
import com.obtefen.police.mvvm.model.data.realm.SearchHistory
import io.realm.kotlin.query.RealmResults
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject

class SearchHistoryDataSource : BaseDataSource() {
    private val database: Database by inject()

    /**
     * No trimming or duplicate check happens here; the keyword is passed on as given.
     */
    suspend fun addSearchHistory(keyword: String) {
        database.addSearchHistory(keyword)
    }


    fun getSearchHistory(): Flow<RealmResults<SearchHistory>> = database.getSearchHistory()

}
