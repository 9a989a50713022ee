package com.obtefen.police.mvvm.model.api

import com.obtefen.police.mvvm.model.data.playlist.GetMyPlaylistsResBody
import com.obtefen.police.mvvm.model.data.playlist.GetPlaylistEntityResBody
import com.obtefen.police.mvvm.model.data.playlist.PlayListItemUpdateReqBody
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import com.obtefen.police.mvvm.model.data.playlist.UpdatePlaylistReqBody
import apiresult.ApiResponse
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2

/**
 * Only getPlaylistEntities takes before/count, and the other list calls return everything at once.
 * createPlayList sends the nested UpdatePlaylistReqBody.Updater, while updatePlayList sends the
 * outer UpdatePlaylistReqBody. The two bodies are not interchangeable.
 */
interface PlaylistApi {

    /**
     * 获取播放列表
     */
    @f
    suspend fun getMyPlayLists(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<GetMyPlaylistsResBody>

    /**
     * 获取列表详情
     */
    @f
    suspend fun getPlayListDetail(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<GetPlaylistEntityResBody>

    /**
     * 创建播放列表
     */
    @o_2
    suspend fun createPlayList(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: UpdatePlaylistReqBody.Updater
    ): ApiResponse<Unit>

    /**
     * 删除播放列表
     */
    @n_2
    suspend fun deletePlayList(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * 获取列表中元素
     */
    @f
    suspend fun getPlaylistEntities(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("before") before: Long,
        @t_2("count") count: Int
    ): ApiResponse<List<PlaylistEntityData>>

    /**
     * 获取包含了某个元素的列表
     */
    @f
    suspend fun getPlaylistsOfItem(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<List<PlaylistData>>

    /**
     * 更新播放列表
     */
    @n_2
    suspend fun updatePlayList(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: UpdatePlaylistReqBody
    ): ApiResponse<Unit>

    /**
     * 更新列表中元素
     */
    @n_2
    suspend fun updatePlayListItem(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: PlayListItemUpdateReqBody
    ): ApiResponse<Unit>

}
