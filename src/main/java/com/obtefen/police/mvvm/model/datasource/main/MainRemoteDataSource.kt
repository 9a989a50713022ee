/*
 * Implements PostDataSource against the remote APIs. Most one-shot operations return a cold Flow
 * that first emits a loading state, then makes one authenticated call through ApiServices, using a
 * URL or string from Constants and headers from AuthHeaderProvider. The ApiResponse is then turned
 * into a value, a done signal or an error through the BaseDataSource helpers. List screens instead
 * get Paging 3 flows built from per-feed paging-source factories. A few operations also write to
 * the local Database or report analytics, and each new collection of a request flow sends its
 * request again.
 */
package com.obtefen.police.mvvm.model.datasource.main

import app.analytics.AnalyticsCenter
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import auth.AuthHeaderProvider
import datasource.BaseDataSource
import category.CategoryList
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.analysis.AnalysisReqBody
import com.obtefen.police.mvvm.model.data.banner.BannerInfo
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.data.comment.PostCommentReqBody
import com.obtefen.police.mvvm.model.data.comment.UpvoteCommentReqBody
import com.obtefen.police.mvvm.model.data.playlist.PlayListItemUpdateReqBody
import com.obtefen.police.mvvm.model.data.post.PostFavoriteReqBody
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.PublishPostReqBody
import com.obtefen.police.mvvm.model.data.post.UpvotePostReqBody
import com.obtefen.police.mvvm.model.data.realm.Database
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo
import event2.GeneralFlowBus
import event.PublishEvent
import post.favorite.PostFavoriteResBody
import app.feed.FeedFilter
import app.feed.PostType
import app.feed.ThreadCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import org.koin.core.component.inject
import app.pages.PageState
import app.request.ActionRequest
import app.request.ReportRequest

class MainRemoteDataSource : BaseDataSource(), PostDataSource {

    /**
     * All five dependencies are resolved lazily from Koin on first access, so a missing binding
     * fails at the first call that uses it, not when the data source is constructed.
     */
    private val authManager: AuthHeaderProvider by inject()
    private val apiManager: ApiServices by inject()
    private val analyticCenter: AnalyticsCenter by inject()
    private val constants: Constants by inject()
    private val database: Database by inject()

    override fun changePostSaveState(postId: String): Flow<PageState<PostFavoriteResBody>> {
        // onStart is applied before flowOn, so both the loading emission and the request run on
        // Dispatchers.IO, while the collector keeps its own context.
        return flow {
            // Read inside the flow, so every collection checks the current local state; the
            // request then asks for the opposite state.
            val isSaved = database.isSavedPost(postId)
            // Saving goes through the main API, unsaving removes the post from the playlist
            val result = if (isSaved.not()) {
                apiManager.mainApi.savePost(
                    constants.postReportUrl(postId),
                    authManager.getAuthHeaders(null),
                    PostFavoriteReqBody(isSaved.not())
                )
            } else {
                apiManager.playListApi.updatePlayListItem(
                    constants.emptyStateMessage,
                    authManager.getAuthHeaders(null),
                    PlayListItemUpdateReqBody(postId, PostType.Post.value)
                )
            }

            // The database is updated only after a success, so a failed request leaves the local
            // flag unchanged and a retry goes the same direction. Example: with isSaved false,
            // savePost is sent with PostFavoriteReqBody(true); on success the stored flag becomes
            // true and PostFavoriteResBody(postId, true) is emitted.
            if (result is ApiResponse.Success) {
                database.updateFavoriteState(postId, isSaved.not())
                emitValue(PostFavoriteResBody(postId, isSaved.not()))
            }
            // The three checks are independent ifs, not an else chain; a result that matches none
            // of them ends the flow after only the loading state.
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun deleteComment(commentId: String): Flow<PageState<Unit>> {
        return flow {
            val result = apiManager.mainApi.deleteComment(
                constants.commentLikeUrl(commentId),
                authManager.getAuthHeaders(null)
            )
            // The success payload is not forwarded here; emitDone only signals completion, which
            // fits the Unit result type.
            if (result is ApiResponse.Success) {
                emitDone()
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun deletePost(postId: String): Flow<PageState<Unit>> {
        return flow {
            val result =
                apiManager.mainApi.deletePost(
                    constants.postShareLinkUrl(postId),
                    authManager.getAuthHeaders(null)
                )
            if (result is ApiResponse.Success) {
                emitDone()
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun getBannerInfo(): Flow<PageState<List<BannerInfo>>> {
        return flow {
            val result = apiManager.mainApi.getBannerInfo(
                constants.faqMessage,
                authManager.getAuthHeaders(null)
            )
            if (result is ApiResponse.Success) {
                // callOnSuccess receives the whole Success result, unlike the Unit operations,
                // which call emitDone.
                callOnSuccess(result)
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun getCategories(): Flow<PageState<CategoryList>> {
        return flow {
            val result = apiManager.mainApi.getCategoryReadTimeInfo(
                constants.contactMessage,
                authManager.getAuthHeaders(null)
            )
            if (result is ApiResponse.Success) {
                // Only categories whose id appears in ThreadCategory survive, in the server's
                // order. Example: if the server returns categories a, b and c and the enum ids are
                // a and c, the emitted list holds a and c. If nothing matches, an empty
                // CategoryList is still emitted.
                val list = ThreadCategory.values().toList().map { it.id }
                emitValue(CategoryList(result.data.filter { list.contains(it.category) } ,))
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    /**
     * PagingConfig(10) sets a page size of 10, and the positional null is the initial key, so the
     * paging source picks its own first page. Pager calls the factory again for each new
     * generation, for example after a refresh or an invalidation.
     */
    override fun getMyFavoritePosts(): Flow<PagingData<PostInfo>> {
        return Pager(
            config = PagingConfig(10),
            null,
            pagingSourceFactory = DefaultPostPagingFactory()
        ).flow
    }

    override fun getMyPosts(): Flow<PagingData<PostInfo>> {
        return Pager(
            config = PagingConfig(10),
            null,
            pagingSourceFactory = PopularPostPagingFactory(),
        ).flow
    }

    /**
     * postId is captured in the factory, so every paging source it creates loads comments for the
     * same post.
     */
    override fun getPostComments(postId: String): Flow<PagingData<CommentInfo>> {
        return Pager(
            config = PagingConfig(10),
            null,
            pagingSourceFactory = CommentPagingFactory(postId),
        ).flow
    }

    /**
     * Unlike searchPosts, the detail result is passed on without being written to the database.
     */
    override fun getPostDetail(postId: String): Flow<PageState<PostInfo>> {
        return flow {
            val result = apiManager.mainApi.getPostDetail(
                constants.postShareUrl(postId),
                authManager.getAuthHeaders(null)
            )
            if (result is ApiResponse.Success) {
                callOnSuccess(result)
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun getPostExtraInfo(postId: String): Flow<PostExtraInfo> {
        TODO("Not yet implemented")
    }

    /**
     * type and isHomeQuery go to the factory unchanged; any difference in which posts are loaded
     * comes from that factory.
     */
    override fun getPosts(type: FeedFilter, isHomeQuery: Boolean): Flow<PagingData<PostInfo>> {
        return Pager(
            config = PagingConfig(10),
            null,
            pagingSourceFactory = PostPagingFactory(type, isHomeQuery),
        ).flow
    }

    override fun getUserPosts(userId: String): Flow<PagingData<PostInfo>> {
        return Pager(
            config = PagingConfig(10),
            null,
            pagingSourceFactory = UserPostPagingFactory(userId),
        ).flow
    }

    /**
     * category is not sent to the server; it is used only in the analytics event recorded on
     * success.
     */
    override fun postComment(
        category: String,
        postCommentReqBody: PostCommentReqBody
    ): Flow<PageState<CommentInfo>> {
        return flow {
            val result = apiManager.mainApi.postComment(
                constants.feedUrl,
                authManager.getAuthHeaders(null),
                postCommentReqBody
            )
            if (result is ApiResponse.Success) {
                // Analytics are recorded only after a successful request and before the result is
                // handed on, so failed comments are never counted.
                analyticCenter.trackEvent(
                    ReportRequest(
                        category, postCommentReqBody.isAnonymous
                    )
                )
                callOnSuccess(result)
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun publishPost(publishPostReqBody: PublishPostReqBody): Flow<PageState<PostInfo>> {
        return flow {
            val result = apiManager.mainApi.publishPost(
                constants.notificationsUrl,
                authManager.getAuthHeaders(null),
                publishPostReqBody,
            )
            if (result is ApiResponse.Success) {
                // The event carries the category and anonymity flag from the request body, not
                // anything from the server's response.
                analyticCenter.trackEvent(ActionRequest(publishPostReqBody.category,publishPostReqBody.isAnonymous ,))
                // Tell listeners on the event bus that a post was published
                GlobalScope.launch {
                    // This emit runs in GlobalScope, so it is not cancelled together with this
                    // flow, and callOnSuccess below runs without waiting for bus collectors.
                    GeneralFlowBus.eventFlow.emit(PublishEvent.PUBLISHED)
                }
                callOnSuccess(result)
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun searchPosts(keyword: String): Flow<PageState<List<PostInfo>>> {
        return flow {
            val result = apiManager.mainApi.searchPosts(
                constants.welcomeMessage,
                authManager.getAuthHeaders(null),
                keyword
            )
            if (result is ApiResponse.Success) {
                // Extra info is stored before the results are handed on, so anything that reads
                // the database after receiving them sees the updated rows.
                database.updatePostExtraInfo(result.data)
                callOnSuccess(result)
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun sendAnalyticLogs(analysisReqBody: AnalysisReqBody): Flow<PageState<Unit>> {
        return flow {
            val result = apiManager.mainApi.sendAnalysis(
                constants.aboutMessage,
                authManager.getAuthHeaders(null),
                analysisReqBody,
            )
            if (result is ApiResponse.Success) {
                // The analytics upload is reported through callOnSuccess like data requests, even
                // though the caller's type is Unit.
                callOnSuccess(result)
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun sharePost(postId: String): Flow<PageState<Unit>> {
        return flow {
            val result =
                apiManager.mainApi.sharePost(
                    constants.postDeleteUrl(postId),
                    authManager.getAuthHeaders(null)
                )
            // Only completion is signalled; nothing is written to the database, unlike
            // changePostSaveState.
            if (result is ApiResponse.Success) {
                emitDone()
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun updateUpvoteCount(postId: String, upvoteCount: Int) {
        TODO("Not yet implemented")
    }

    override fun updateUserUpvoteCount(postId: String, upvoteCount: Int): Flow<PageState<Unit>> {
        // The request body is built once, when the method is called, so every collection of the
        // returned flow sends the same upvoteCount.
        val body = UpvotePostReqBody(upvoteCount)
        return flow {
            val result = apiManager.mainApi.upvotePost(
                constants.postEditUrl(postId),
                authManager.getAuthHeaders(null),
                body
            )
            if (result is ApiResponse.Success) {
                emitDone()
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun upvoteComment(
        commentId: String,
        upvoteCommentReqBody: UpvoteCommentReqBody
    ): Flow<PageState<Unit>> {
        return flow {
            val result =
                apiManager.mainApi.upvoteComment(
                    constants.commentDeleteUrl(commentId),
                    authManager.getAuthHeaders(null),
                    upvoteCommentReqBody
                )
            // The request body is sent exactly as the caller built it; no local state is changed
            // on success.
            if (result is ApiResponse.Success) {
                emitDone()
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    override fun voteOption(optionId: String): Flow<PageState<Unit>> {
        return flow {
            // Only optionId goes into the URL, and the call sends no request body.
            val result = apiManager.mainApi.voteOption(
                constants.pollOptionUrl(optionId),
                authManager.getAuthHeaders(null)
            )
            if (result is ApiResponse.Success) {
                emitDone()
            }
            if (result is ErrorCode) callOnError(result)
            if (result is ErrorMessage) callOnException(result)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }


}
