/*
 * Invocable job that marks a notification read by collecting the repository flow and discarding
 * its emitted values.
 */
package app.auth

import kotlinx.coroutines.flow.collect

class ReadNotificationJob(
    private val viewModel: NotificationViewModel,
    private val notificationId: Long,
) {
    suspend operator fun invoke() {
        viewModel.repo.readNotification(notificationId).collect()
    }
}
