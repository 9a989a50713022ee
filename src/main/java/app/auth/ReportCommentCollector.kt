/*
 * Flow collector that stores each PageState of a comment report in the reportResult of
 * SettingsViewModel, imported here as CommonViewModel.
 */
package app.auth

import app.auth.SettingsViewModel as CommonViewModel
import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

internal class ReportCommentCollector(
    private val viewModel: CommonViewModel,
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.reportResult.value = value
    }
}
