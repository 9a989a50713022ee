/*
 * Supplies notifications as paged flows for each tab, and can mark one notification read or clear
 * the badge. Each of those two results arrives as a flow of PageState.
 */
package app.notification;

import com.obtefen.police.mvvm.model.data.notification.NotificationInfo;

import androidx.paging.PagingData;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.main.NotificationTabFragment;

import app.pages.PageState;

public interface NotificationRepository {
    
    Flow<PagingData<NotificationInfo>> getNotifications(NotificationTabFragment.Type selectedTab);
    
    Flow<PageState<Unit>> readNotification(long id);
    
    Flow<PageState<Unit>> clearNotificationBadge();
    
}
