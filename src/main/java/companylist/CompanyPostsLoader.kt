package companylist

import app.feed.FacilityFilter
import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.view.rate.review.CompanyInfoActivity
import kotlinx.coroutines.flow.collectLatest

/** Loads the posts of a company and submits every emitted page to the activity's post adapter. */
class CompanyPostsLoader(
    private val activity: CompanyInfoActivity,
    private val it: Company
) {

    suspend fun load() {
        val viewModel = activity.postViewModel
        // Posts are filtered by this company's key, with isRefresh set to false.
        val posts = viewModel.repository.getPosts(FacilityFilter(it.companyKey), refresh = false)
        // Suspends until the flow completes, handing the latest emitted page to the adapter.
        posts.collectLatest { data ->
            activity.postPagingAdapter.submitData(data)
        }
    }
}
