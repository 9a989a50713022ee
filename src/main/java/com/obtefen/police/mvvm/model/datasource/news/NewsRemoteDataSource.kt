/*
 * Fetches posts from the main API and exposes each request as a flow of page states. Both methods
 * build cold flows that differ only in the url constant they send. Each collection emits loading
 * first, then makes the call on the IO dispatcher. On success it stores extra post info, and it
 * routes every result to the base class handlers by type.
 */
package com.obtefen.police.mvvm.model.datasource.news

import auth.AuthHeaderProvider
import app.pages.PageState
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.realm.Database
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject
import datasource.BaseDataSource

class NewsRemoteDataSource : BaseDataSource() {

    /**
     * Koin resolves these lazily on first use, which here happens inside the flows.
     */
    private val apiManager by inject<ApiServices>()
    private val authManager by inject<AuthHeaderProvider>()
    private val database by inject<Database>()
    private val constants by inject<Constants>()


    fun getLatestNews(size: Int): Flow<PageState<List<PostInfo>>> {
        // onStart and the block both sit upstream of flowOn, so the loading emission also runs on
        // Dispatchers.IO.
        return flow<PageState<List<PostInfo>>> {
            val apiResponse = apiManager.mainApi.getPosts(
                url = constants.defaultAvatarUrl,
                headers = authManager.getAuthHeaders(null),
                // no upper bound on the page number
                before = Int.MAX_VALUE.toLong(),
                count = size
            )
            // Only the success branch writes to the database; error codes and error messages skip
            // that write.
            when(apiResponse){
                is ApiResponse.ApiResultSuccess->{
                    // The extra info is saved before the success handler runs.
                    database.updatePostExtraInfo(apiResponse.data)
                    callOnSuccess(apiResponse)
                }
                is ErrorCode -> callOnError(apiResponse)
                is ErrorMessage -> callOnException(apiResponse)
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    /**
     * size sets the post count, as in getLatestNews.
     */
    fun getSuggestedNews(size: Int): Flow<PageState<List<PostInfo>>> {
        return flow<PageState<List<PostInfo>>> {
            val apiResponse = apiManager.mainApi.getPosts(
                url = constants.errorMessage,
                headers = authManager.getAuthHeaders(null),
                // no upper bound on the page number
                before = Int.MAX_VALUE.toLong(),
                count = size
            )
            when(apiResponse){
                is ApiResponse.ApiResultSuccess->{
                    database.updatePostExtraInfo(apiResponse.data)
                    callOnSuccess(apiResponse)
                }
                is ErrorCode -> callOnError(apiResponse)
                is ErrorMessage -> callOnException(apiResponse)
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }
}
