/*
 * Loads one page of notifications for a single tab type by sending the locale message, auth
 * headers, page key, load size and the type's notificationType to the notification API, and
 * returns the unwrapped list.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource.LoadParams
import auth.AuthHeaderProvider
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo
import com.obtefen.police.mvvm.model.api.ApiServices
import app.main.NotificationTabFragment
import org.koin.core.component.inject
import apiresult.data
import paging.BasePagingSource

/**
 * The type is fixed when the source is built, so another tab type needs a new instance.
 */
class NotificationPagingSource(private val type: NotificationTabFragment.Type) :
    BasePagingSource<Long, NotificationInfo>() {
    private val authManager by inject<AuthHeaderProvider>()
    private val apiManager by inject<ApiServices>()
    private val constants by inject<Constants>()

    /**
     * The data() result is returned unchanged, and nothing is cached locally here.
     */
    override suspend fun getData(page: Long, params: LoadParams<Long>): List<NotificationInfo> {
        return apiManager.notificationApi.getNotifications(
            constants.localeMessage,
            authManager.getAuthHeaders(null),
            page,
            params.loadSize,
            type.notificationType,
        ).data()
    }
}
