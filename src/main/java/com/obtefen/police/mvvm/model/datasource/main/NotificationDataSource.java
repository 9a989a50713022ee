/*
 * Contract for notifications: a paged Flow filtered by the tab's Type, and a per-id read action
 * whose Flow carries only a Unit inside PageState.
 */
package com.obtefen.police.mvvm.model.datasource.main;

import com.obtefen.police.mvvm.model.data.notification.NotificationInfo;

import androidx.paging.PagingData;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.main.NotificationTabFragment;

import app.pages.PageState;

public interface NotificationDataSource {
  Flow<PagingData<NotificationInfo>> getNotifications(NotificationTabFragment.Type type);

  Flow<PageState<Unit>> readNotification(long notificationId);
}
