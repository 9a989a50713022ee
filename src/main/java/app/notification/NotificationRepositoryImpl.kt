/*
 * Implements NotificationRepository by delegating to two remote data sources. Paged notification
 * lists and read marks go to the notification source. Clearing the badge is a partial update of
 * the user's own account through the account source. Every method returns the source's flow
 * unchanged, so paging, errors and PageState transitions all come from the sources.
 */
package app.notification

import app.main.NotificationTabFragment
import app.pages.PageState
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo
import com.obtefen.police.mvvm.model.datasource.account.AccountRemoteDataSource as AccountLocalDataSource2
import com.obtefen.police.mvvm.model.datasource.main.NotificationRemoteDataSource
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import repository.BaseRepository

class NotificationRepositoryImpl(
    private val notificationRemoteDataSource: NotificationRemoteDataSource,
    private val accountRemoteDataSource: AccountLocalDataSource2
) : BaseRepository(), NotificationRepository {
    /**
     * The tab type is passed straight through to the data source, which decides what each type
     * fetches.
     */
    override fun getNotifications(type: NotificationTabFragment.Type): Flow<PagingData<NotificationInfo>> {
        return notificationRemoteDataSource.getNotifications(type)
    }

    // Resets the badge count stored on the user's account to zero
    override fun clearNotificationBadge(): Flow<PageState<Unit>> =
        accountRemoteDataSource.patchMyUserInfo(PatchMeReqBody(PatchMeReqBody.Updater(notifBadge = 0)))

    /**
     * Marks one notification read by its numeric id; in this class only clearNotificationBadge
     * changes the badge count.
     */
    override fun readNotification(notificationId: Long): Flow<PageState<Unit>> =
        notificationRemoteDataSource.readNotification(notificationId)
}
