/*
 * Collects the repository's logout flow and writes each emitted PageState into the account view
 * model's unblockResult.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

class LogoutJob(private val viewModel: AccountViewModel) {
    suspend fun execute() {
        viewModel.repository.logout().collect(LogoutCollector(viewModel))
    }

    class LogoutCollector(private val viewModel: AccountViewModel) : FlowCollector<PageState<Unit>> {
        override suspend fun emit(value: PageState<Unit>) {
            // Whatever observes unblockResult therefore also reacts to logout progress.
            viewModel.unblockResult.value = value
        }
    }
}
