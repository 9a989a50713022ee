/*
 * Loads the comments of one post through the main API, with the request addressed by the URL built
 * from postId and carrying auth headers, page key and load size, and tells the paging base class
 * not to load further pages.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource.LoadParams
import auth.AuthHeaderProvider
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.api.ApiServices
import org.koin.core.component.inject
import apiresult.data
import paging.BasePagingSource

class PostCommentsPagingSource(private val postId: String) :
    BasePagingSource<Long, CommentInfo>() {

    private val authManager by inject<AuthHeaderProvider>()
    private val apiManager by inject<ApiServices>()
    private val constants by inject<Constants>()

    /**
     * The postId is fixed for the life of this source, and the page key and params.loadSize pass
     * through unchanged.
     */
    override suspend fun getData(page: Long, params: LoadParams<Long>): List<CommentInfo> {
        return apiManager.mainApi.getPostComments(
            constants.postUrl(postId),
            authManager.getAuthHeaders(null),
            page,
            params.loadSize,
        ).data()
    }

    // All comments come in a single load
    override fun shouldLoadMore(loadedCount: Int, resultCount: Int): Boolean {
        // Both counts are ignored, so the answer is false after every load, whatever the page
        // returned.
        return false
    }
}
