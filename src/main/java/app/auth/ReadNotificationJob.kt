package app.auth

import app.util.collectAll

class ReadNotificationJob(
    private val viewModel: NotificationViewModel,
    private val notificationId: Long,
) {
    /**
     * No view model state is updated; the flow is only run through collectAll.
     */
    suspend operator fun invoke() {
        viewModel.repository.readNotification(notificationId).collectAll()
    }
}
