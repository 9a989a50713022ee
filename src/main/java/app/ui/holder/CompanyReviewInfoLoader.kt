/*
 * Suspending task that finds the company's extra-info flow in the view model's cache, or fetches
 * and caches it on a miss. It then collects the flow in the given scope, so each emitted value
 * updates the company badge until that scope is cancelled.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.realm.CompanyReviewExtraInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CompanyReviewInfoLoader(
    private val viewHolder: CompanyReviewViewHolder,
    private val company: Company,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val companyId = company.companyId
        val viewModel = viewHolder.viewModel
        // One extra-info flow per company, reused across binds
        val cache = viewModel.hashMapCache
        val flow = if (cache.containsKey(companyId)) {
            // The unchecked cast relies on entries for a company id having been stored by the
            // branch below.
            cache[companyId]!! as Flow<CompanyReviewExtraInfo?>
        } else {
            viewModel.repo.getCompanyReviewExtraInfo(companyId).also {
                cache[companyId] = it
            }
        }
        flow.onEach { extraInfo ->
            CompanyBadgeUpdate(viewHolder, company).invoke(extraInfo)
        }.launchIn(coroutineScope)
    }


}
