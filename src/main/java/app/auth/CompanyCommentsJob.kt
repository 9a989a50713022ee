/*
 * Loads the comments for one company and publishes them to the review view model. execute suspends
 * until the repository flow finishes. The nested collector writes each emitted PageState into
 * companyComments in order, so observers see every state the flow produces.
 */
package app.auth

import app.pages.PageState
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import kotlinx.coroutines.flow.FlowCollector

class CompanyCommentsJob(private val viewModel: ReviewViewModel, private val companyId: String) {
    suspend fun execute() {
        viewModel.repo.getCompanyComments(companyId).collect(CompanyCommentsCollector(viewModel))
    }

    class CompanyCommentsCollector(private val viewModel: ReviewViewModel) : FlowCollector<PageState<List<CompanyComment>>> {
        override suspend fun emit(value: PageState<List<CompanyComment>>) {
            // Setting value on MutableLiveData must happen on the main thread. emit runs in the
            // context of the coroutine that calls execute.
            viewModel.companyComments.value = value
        }
    }
}
