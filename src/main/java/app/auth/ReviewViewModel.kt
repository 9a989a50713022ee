/*
 * Backs the company review screens. Each action launches a coroutine in viewModelScope that
 * collects a RateRepository flow, either inline or through a job class, and usually writes the
 * results into one of the LiveData fields. These coroutines are cancelled when the view model is
 * cleared. Calling a fetch twice starts two independent collections that write to the same
 * LiveData in whatever order their values arrive.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.pages.PageState
import app.viewmodel.BaseViewModel
import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import kotlinx.coroutines.launch
import rate.RateRepository

class ReviewViewModel(val repo: RateRepository) : BaseViewModel() {
    val companies = MutableLiveData<PageState<List<Company>>>()
    val companyResult = MutableLiveData<PageState<Company>>()
    val selectedCompany = MutableLiveData<Company>()
    val companyComments = MutableLiveData<PageState<List<CompanyComment>>>()
    /**
     * Created on first access. Nothing in this class reads or writes it.
     */
    val hashMapCache by lazy { HashMap<String, Any>() }

    fun fetchCompanies() { viewModelScope.launch { repo.getCompanies().collect { companies.value = it } } }

    fun fetchCompany(companyId: String) { viewModelScope.launch { CompanyFetchJob(this@ReviewViewModel, companyId).execute() } }

    fun fetchComments(companyId: String) { viewModelScope.launch { CompanyCommentsJob(this@ReviewViewModel, companyId).execute() } }

    /**
     * The like result is not stored, so no LiveData here changes.
     */
    fun likeComment(rateId: Long, liked: Boolean) { viewModelScope.launch { LikeRateJob(this@ReviewViewModel, rateId, liked).execute() } }

    /**
     * The job is called with its invoke operator rather than execute.
     */
    fun updateTimestamp(companyId: String) { viewModelScope.launch { UpdateReviewTimestampJob(this@ReviewViewModel, companyId)() } }
}
