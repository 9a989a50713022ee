/*
 * Declares suspend Retrofit calls for notices, each taking its whole endpoint through @Url and its
 * headers through @HeaderMap, with every reply wrapped in ApiResponse.
 */
package com.obtefen.police.mvvm.model.api

import com.obtefen.police.mvvm.model.data.notification.NotificationInfo
import apiresult.ApiResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * No method has an id argument, so the notice being read or marked must already be in the url.
 */
interface NotificationApi {
    /**
     * 获取公告列表
     */
    @GET
    suspend fun getNotifications(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") before: Long,
        @Query("count") count: Int,
        @Query("filter") filter: String,
    ): ApiResponse<List<NotificationInfo>>

    /**
     * 已读/未读
     */
    @POST
    suspend fun readNotification(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

}
