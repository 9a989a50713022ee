/*
 * Loads one page of posts from the main API at the configured my-posts URL, sending auth headers,
 * the page key and the pager's requested load size. The whole page is passed to the local database
 * before it is returned.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import auth.AuthHeaderProvider
import paging.BasePagingSource
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.realm.Database
import org.koin.core.component.inject
import apiresult.unwrap

class MyPostsPagingSource : BasePagingSource<Long, PostInfo>() {

    private val authManager: AuthHeaderProvider by inject()
    private val apiManager: ApiServices by inject()
    private val constants: Constants by inject()
    private val database: Database by inject()

    override suspend fun getData(
        page: Long,
        params: PagingSource.LoadParams<Long>,
    ): List<PostInfo> {
        val response =
            apiManager.mainApi
                .getPosts(constants.myPostsUrl, authManager.getAuthHeaders(null), page, params.loadSize)
                .unwrap()
        // Every fetched post, not a filtered subset, goes to updatePostExtraInfo before the same
        // list is handed back.
        database.updatePostExtraInfo(response)
        return response
    }
}
