/*
 * Loads one page of latest-favorite playlist entities from the playlist API at the configured
 * favorites URL, sending auth headers, the page key and the pager's requested load size. Before
 * the page is returned, its post entries are passed to the local database.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import auth.AuthHeaderProvider
import paging.BasePagingSource
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import com.obtefen.police.mvvm.model.data.realm.Database
import app.feed.PostType
import org.koin.core.component.inject
import apiresult.unwrap

class MyLatestFavoriteItemsPagingSource : BasePagingSource<Long, PlaylistEntityData>() {

    private val authManager: AuthHeaderProvider by inject()
    private val apiManager: ApiServices by inject()
    private val constants: Constants by inject()
    private val database: Database by inject()

    override suspend fun getData(
        page: Long,
        params: PagingSource.LoadParams<Long>,
    ): List<PlaylistEntityData> {
        val response =
            apiManager.playListApi.getPlaylistEntities(
                constants.latestFavoritesUrl,
                authManager.getAuthHeaders(null),
                page,
                params.loadSize,
            ).unwrap()
        // Only entries typed Post that carry a non-null post reach updatePostExtraInfo. The
        // returned list is still the whole unfiltered response, so other entry types reach the
        // pager unchanged.
        response.filter { it.type == PostType.Post }.mapNotNull { it.post }
            .let { database.updatePostExtraInfo(it) }
        return response
    }
}
