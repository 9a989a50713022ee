package com.obtefen.police.mvvm.model.api

import com.obtefen.police.mvvm.model.data.notification.NotificationInfo
import apiresult.ApiResponse
import retrofit2.http.GET as f
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2

/**
 * filter is required alongside before/count on every call. There is no overload without it, so
 * callers must always supply a value.
 */
interface NotificationApi {
    /**
     * 获取公告列表
     */
    @f
    suspend fun getNotifications(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("before") before: Long,
        @t_2("count") count: Int,
        @t_2("filter") filter: String,
    ): ApiResponse<List<NotificationInfo>>

    /**
     * 已读/未读
     */
    @o_2
    suspend fun readNotification(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<Unit>

}
