/*
 * Fetches one page of playlist entities with auth headers and the requested page and size, then
 * caches extra info for the posts in that page in the local database before returning the whole
 * page.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource.LoadParams
import auth.AuthHeaderProvider
import app.feed.PostType
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import com.obtefen.police.mvvm.model.data.realm.Database
import org.koin.core.component.inject
import apiresult.data
import paging.BasePagingSource

/**
 *    @description：收藏夹中不在列表中的post条目列表
 * */
class MyUnlistedFavoriteItemsPagingSource() : BasePagingSource<Long, PlaylistEntityData>() {

    /**
     * These dependencies are resolved lazily through Koin, so each is first looked up when getData
     * runs.
     */
    private val authManager by inject<AuthHeaderProvider>()
    private val apiManager by inject<ApiServices>()
    private val constants by inject<Constants>()
    private val database by inject<Database>()

    /**
     * The page key and params.loadSize are sent to the API as they are, and the returned list
     * contains every entry, including entries that are not posts.
     */
    override suspend fun getData(page: Long, params: LoadParams<Long>): List<PlaylistEntityData> {
        val response = apiManager.playListApi.getPlaylistEntities(
            constants.commentsUrl(),
            authManager.getAuthHeaders(null),
            page,
            params.loadSize,
        )
        val data = response.data()
        // Cache the extra info of the posts contained in this page
        val postList = data.filter { it.type == PostType.Post }
            .mapNotNull { it.post }
        // Only entries typed PostType.Post with a non-null post are written; an empty page still
        // calls the update, with an empty list.
        database.updatePostExtraInfo(postList)
        return data
    }
}
