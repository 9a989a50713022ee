/*
 * Flow collector that writes each user-info update PageState into AccountViewModel's updateResult
 * LiveData as it arrives.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

class UpdateUserInfoCollector(
    private val viewModel: AccountViewModel
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.updateResult.value = value
    }
}
