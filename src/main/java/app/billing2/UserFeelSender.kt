package app.billing2

import com.obtefen.desla.mvvm.model.data.DatingActionData

/**
 * Sends a user feel action through the service.
 *
 * @param viewModel The view model for the Dating module.
 * @param userId The user ID.
 * @param action The feel action to send.
 */
class UserFeelSender(
    private val viewModel: DatingViewModel, private val userId: String, private val action: DatingActionData.Action
) {
    /**
     * Sends the user feel action.
     */
    suspend operator fun invoke() {
        // Each state from postUserFeel overwrites userFeelResult. Invoke returns only once that
        // flow completes.
        viewModel.service.postUserFeel(this.userId, this.action).collect {
            viewModel.userFeelResult.value = it
        }
    }
}
