/*
 * Gathers the Retrofit calls behind posts: fetching and paging posts, filtered feeds, comments,
 * votes, favorites, shares, search, banners, super-like scores, read-time stats, analytics events
 * and publishing. Each is a suspend function that takes its target address through @Url and its
 * headers through @HeaderMap, so any post or comment id lives in the url itself. List reads page
 * with the before and count query parameters, and some writes add a typed request body.
 */
package com.obtefen.police.mvvm.model.api

import com.obtefen.police.mvvm.model.data.analysis.AnalysisReqBody
import com.obtefen.police.mvvm.model.data.banner.BannerInfo
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.data.comment.PostCommentReqBody
import com.obtefen.police.mvvm.model.data.comment.UpvoteCommentReqBody
import com.obtefen.police.mvvm.model.data.post.CategoryReadTimeInfo
import com.obtefen.police.mvvm.model.data.post.PostFavoriteReqBody
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.PublishPostReqBody
import com.obtefen.police.mvvm.model.data.post.UpvotePostReqBody
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore
import apiresult.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Posts are named only by the url, so getPostDetail and deletePost take the same inputs and differ
 * in verb and result, with deletePost sent as PATCH and returning no data.
 */
interface PostApi {

    /**
     * 获取帖子详情
     */
    @GET
    suspend fun getPostDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<PostInfo>

    /**
     * 删除帖子
     */
    @PATCH
    suspend fun deletePost(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * Sends a POST with no body, so which post is shared comes from the url alone.
     */
    @POST
    suspend fun sharePost(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * Unlike sharePost, this call serializes an UpvotePostReqBody as its body alongside the url.
     */
    @POST
    suspend fun upvotePost(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UpvotePostReqBody,
    ): ApiResponse<Unit>

    /**
     * 获得帖子评论
     */
    @GET
    suspend fun getPostComments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") before: Long,
        @Query("count") count: Int,
    ): ApiResponse<List<CommentInfo>>

    /**
     * Voting has no body or query, so the chosen option must already be in the url.
     */
    @POST
    suspend fun voteOption(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>


    /**
     * 获取帖子
     */
    @GET
    suspend fun getPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") before: Long,
        @Query("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    /**
     * 收藏帖子
     */
    @POST
    suspend fun savePost(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: PostFavoriteReqBody,
    ): ApiResponse<Unit>


    /**
     * The category value goes out as the category query parameter next to before and count;
     * getDepartmentPosts, getFacilityPosts and getFilterPosts repeat this shape with department,
     * facility and tag.
     */
    @GET
    suspend fun getCategoryPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("category") category: String,
        @Query("before") before: Long,
        @Query("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    /**
     * Same paging pair as getCategoryPosts; only the filter key changes, to department.
     */
    @GET
    suspend fun getDepartmentPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("department") department: String,
        @Query("before") before: Long,
        @Query("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    @GET
    suspend fun getFacilityPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("facility") facility: String,
        @Query("before") before: Long,
        @Query("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    /**
     * The filter value travels under the key tag here, not filter, so calling the wrong method
     * sends a different query key.
     */
    @GET
    suspend fun getFilterPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("tag") tag: String,
        @Query("before") before: Long,
        @Query("count") count: Int,
    ): ApiResponse<List<PostInfo>>


    /**
     * No paging parameters are sent, so the list is requested in one call.
     */
    @GET
    suspend fun getCategoryReadTimeInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<List<CategoryReadTimeInfo>>


    /**
     * 发表评论
     */
    @POST
    suspend fun postComment(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: PostCommentReqBody,
    ): ApiResponse<CommentInfo>

    /**
     * 删除评论
     */
    @PATCH
    suspend fun deleteComment(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * 点赞评论
     */
    @POST
    suspend fun upvoteComment(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UpvoteCommentReqBody,
    ): ApiResponse<Unit>

    /**
     * 帖子分析
     */
    @POST
    suspend fun sendAnalysis(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: AnalysisReqBody,
    ): ApiResponse<Unit>

    /**
     * 搜索帖子
     */
    @GET
    suspend fun searchPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("keyword") keyword: String,
    ): ApiResponse<List<PostInfo>>

    /**
     * Returns a list of SuperLikeScore values rather than one score, and takes no query, so whose
     * scores they are is set by the url and headers.
     */
    @GET
    suspend fun getMySuperLikeScore(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<List<SuperLikeScore>>

    /**
     * Banner data is read the same way, with the url and headers as the only inputs.
     */
    @GET
    suspend fun getBannerInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<List<BannerInfo>>

    /**
     * 发布帖子
     */
    @POST
    suspend fun publishPost(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: PublishPostReqBody,
    ): ApiResponse<PostInfo>

}
