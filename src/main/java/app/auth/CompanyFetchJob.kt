/*
 * Fetches one company by id. execute suspends while the repository flow is collected. The nested
 * collector copies each emitted PageState into companyResult in the order the states arrive.
 */
package app.auth

import app.pages.PageState
import com.obtefen.police.mvvm.model.data.rate.Company
import kotlinx.coroutines.flow.FlowCollector

class CompanyFetchJob(private val viewModel: ReviewViewModel, private val companyId: String) {
    suspend fun execute() {
        viewModel.repo.getCompany(companyId).collect(CompanyFetchCollector(viewModel))
    }

    class CompanyFetchCollector(private val viewModel: ReviewViewModel) : FlowCollector<PageState<Company>> {
        override suspend fun emit(value: PageState<Company>) {
            // Each emission replaces the previous value, so the LiveData holds only the latest
            // state.
            viewModel.companyResult.value = value
        }
    }
}
