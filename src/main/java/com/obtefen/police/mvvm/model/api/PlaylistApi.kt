/*
 * Lists the Retrofit endpoints for playlists: reading a user's lists, one list's detail and its
 * items, and the lists holding a given item, plus creating, updating and deleting. Every method is
 * a suspend call whose address comes whole from the caller via @Url, with headers passed as a map.
 * Only getPlaylistEntities pages, through the before and count query parameters.
 */
package com.obtefen.police.mvvm.model.api

import com.obtefen.police.mvvm.model.data.playlist.GetMyPlaylistsResBody
import com.obtefen.police.mvvm.model.data.playlist.GetPlaylistEntityResBody
import com.obtefen.police.mvvm.model.data.playlist.PlayListItemUpdateReqBody
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import com.obtefen.police.mvvm.model.data.playlist.UpdatePlaylistReqBody
import apiresult.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * None of the methods takes an id parameter, so the playlist or item being read, changed or
 * removed has to be encoded in the url by the caller. createPlayList sends the nested
 * UpdatePlaylistReqBody.Updater as its body, while updatePlayList sends the whole
 * UpdatePlaylistReqBody, so the two calls serialize different shapes. Deletion goes out as PATCH
 * with no body.
 */
interface PlaylistApi {

    /**
     * 获取播放列表
     */
    @GET
    suspend fun getMyPlayLists(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<GetMyPlaylistsResBody>

    /**
     * 获取列表详情
     */
    @GET
    suspend fun getPlayListDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<GetPlaylistEntityResBody>

    /**
     * 创建播放列表
     */
    @POST
    suspend fun createPlayList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UpdatePlaylistReqBody.Updater
    ): ApiResponse<Unit>

    /**
     * 删除播放列表
     */
    @PATCH
    suspend fun deletePlayList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * 获取列表中元素
     */
    @GET
    suspend fun getPlaylistEntities(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") before: Long,
        @Query("count") count: Int
    ): ApiResponse<List<PlaylistEntityData>>

    /**
     * 获取包含了某个元素的列表
     */
    @GET
    suspend fun getPlaylistsOfItem(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<List<PlaylistData>>

    /**
     * 更新播放列表
     */
    @PATCH
    suspend fun updatePlayList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UpdatePlaylistReqBody
    ): ApiResponse<Unit>

    /**
     * 更新列表中元素
     */
    @PATCH
    suspend fun updatePlayListItem(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: PlayListItemUpdateReqBody
    ): ApiResponse<Unit>

}
