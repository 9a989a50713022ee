/*
 * Clears the notification badge by collecting the repository's flow to completion and discarding
 * whatever values it emits.
 */
package app.auth

import kotlinx.coroutines.flow.collect

class ClearBadgeJob(private val viewModel: NotificationViewModel) {
    suspend fun execute() {
        viewModel.repo.clearNotificationBadge().collect()
    }
}
