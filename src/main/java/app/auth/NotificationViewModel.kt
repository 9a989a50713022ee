/*
 * Exposes the notification repository for jobs such as ClearBadgeJob. It also holds the chosen
 * NotificationType, which stays null until a caller sets it.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.notification.NotificationRepositoryImpl
import app.viewmodel.BaseViewModel

class NotificationViewModel(val repo: NotificationRepositoryImpl) : BaseViewModel() {
    val notificationTypeState = MutableLiveData<NotificationType>()

    enum class NotificationType {
        Normal, Interaction
    }
}
