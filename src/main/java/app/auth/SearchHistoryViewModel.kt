/*
 * Holds search history entries for observers in searchHistories; getSearchHistory passes this view
 * model to GetSearchHistoryJob and invokes it as a function inside a coroutine tied to the view
 * model's lifetime.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import search.SearchRepository
import app.viewmodel.BaseViewModel
import com.obtefen.police.mvvm.model.data.realm.SearchHistory
import kotlinx.coroutines.launch

class SearchHistoryViewModel(val repository: SearchRepository) : BaseViewModel() {
    val searchHistories = MutableLiveData<List<SearchHistory>>()

    fun getSearchHistory() { viewModelScope.launch { GetSearchHistoryJob(this@SearchHistoryViewModel)() } }
}
