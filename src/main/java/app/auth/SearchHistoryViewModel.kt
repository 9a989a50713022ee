package app.auth

import androidx.lifecycle.MutableLiveData
import search.SearchRepository
import app.viewmodel.BaseViewModel
import com.obtefen.police.mvvm.model.data.realm.SearchHistory

class SearchHistoryViewModel(private val repo: SearchRepository) : BaseViewModel() {
    /**
     * Holds null until a history list is posted.
     */
    val searchHistories = MutableLiveData<List<SearchHistory>>()
}
