/*
 * Callback bound to one saved search history entry that reopens the search result screen for its
 * keyword when invoked.
 */
package app.search

import app.ui.navigation.Navigation
import com.obtefen.police.mvvm.model.data.realm.SearchHistory
import com.obtefen.police.mvvm.view.search.SearchPostsActivity

class SearchHistoryAction(val activity: SearchPostsActivity, private val history: SearchHistory) : () -> Unit{
    override fun invoke() {
        Navigation.navigator.openSearchResult(activity, history.keyword)
    }
}
