/*
 * Loads one user's information by id. execute suspends while the repository flow is collected, and
 * the nested collector writes each PageState into userInfoResult.
 */
package app.auth

import app.pages.PageState
import com.torletia.base.mvvm.model.data.user.UserInfo
import kotlinx.coroutines.flow.FlowCollector

class UserInfoJob(private val viewModel: AccountViewModel, private val userId: String) {
    suspend fun execute() {
        viewModel.repository.getUserInfo(userId).collect(UserInfoCollector(viewModel))
    }

    class UserInfoCollector(private val viewModel: AccountViewModel) : FlowCollector<PageState<UserInfo>> {
        override suspend fun emit(value: PageState<UserInfo>) {
            // Observers see each state in the order the repository emits it.
            viewModel.userInfoResult.value = value
        }
    }
}
