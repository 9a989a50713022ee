/*
 * Exposes notification data as Kotlin flows: a paged stream for one tab type, and a one-shot read
 * request that reports loading, success or an error as page states. The read request builds a
 * timestamp message from the notification id and attaches auth headers before calling the
 * notification API.
 */
package com.obtefen.police.mvvm.model.datasource.main

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.main.NotificationTabFragment
import app.pages.PageState
import app.pages.StateEmitter
import auth.AuthHeaderProvider
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo
import com.obtefen.police.mvvm.model.datasource.paging.NotificationPagingSource
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject
import datasource.BaseDataSource2

class NotificationRemoteDataSource : BaseDataSource2(), NotificationDataSource {

    /**
     * Koin injection is lazy, so each service is resolved on first access, not at construction.
     */
    private val apiManager: ApiServices by inject()
    private val authManager: AuthHeaderProvider by inject()
    private val constants: Constants by inject()

    /** Pager **/
    override fun getNotifications(type: NotificationTabFragment.Type): Flow<PagingData<NotificationInfo>> {
        // The factory builds a fresh paging source each time the pager invalidates; each page
        // requests 150 items.
        return Pager(
                config = PagingConfig(pageSize = 150),
                pagingSourceFactory = { NotificationPagingSource(type) }
        ).flow
    }

    override fun readNotification(id: Long): Flow<PageState<Unit>> {
        // onStart emits loading before this block runs, and flowOn moves both onto the IO
        // dispatcher.
        return flow {
            val notificationApi = apiManager.notificationApi

            val timestampMessage = constants.timestampMessage(id)
            val headers = authManager.getAuthHeaders(null)

            val response = notificationApi.readNotification(timestampMessage, headers)
            // These checks are independent; a response matching none of them ends the flow after
            // only the loading state.
            if (response is ApiResponse.ApiResultSuccess) {
                emitResult(response)
            }

            if (response is ErrorCode) {
                emitErrorCode(response)
            }

            if (response is ErrorMessage) {
                emitErrorMessage(response)
            }

        }.onStart { emitLoading() }
                .flowOn(Dispatchers.IO)
    }


}
