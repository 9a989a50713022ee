/*
 * Flow collector that turns each Realm search-history result into a newest-first list and
 * publishes it to SearchHistoryViewModel.
 */
package app.auth

import java.util.ArrayList

import io.realm.kotlin.query.RealmResults as ResultHolder
import com.obtefen.police.mvvm.model.data.realm.SearchHistory
import kotlinx.coroutines.flow.FlowCollector

class SearchHistoryCollector(
    private val viewModel: SearchHistoryViewModel,
) : FlowCollector<ResultHolder<SearchHistory>> {
    override suspend fun emit(value: ResultHolder<SearchHistory>) {
        // Copied into a mutable list because sortWith needs a MutableList.
        val searchHistories = ArrayList<SearchHistory>()
        searchHistories.addAll(value)
        // Zero or one entry needs no sorting.
        if(searchHistories.size > 1) {
            searchHistories.sortWith(SearchHistoryComparator())
        }
        viewModel.searchHistories.value = searchHistories
    }
}
