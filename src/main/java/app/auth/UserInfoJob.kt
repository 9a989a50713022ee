package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

class UserInfoJob(private val viewModel: AccountViewModel, private val userId: String) {
    /**
     * Suspends until the repository flow completes; every emitted state, not only the last,
     * reaches userInfoResult.
     */
    suspend fun execute() {
        viewModel.repository.getUserInfo(userId).collect(UserInfoCollector(viewModel))
    }

    class UserInfoCollector(private val viewModel: AccountViewModel) : FlowCollector<PageState<*>> {
        override suspend fun emit(value: PageState<*>) {
            viewModel.userInfoResult.value = value
        }
    }
}
