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
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2

/**
 * Every call takes the full url and a header map, so paths, resource ids and auth headers are
 * built by the caller. None are fixed here. All are suspend functions and must be called from a
 * coroutine.
 */
interface PostApi {

    /**
     * 获取帖子详情
     */
    @f
    suspend fun getPostDetail(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<PostInfo>

    /**
     * 删除帖子
     */
    @n_2
    suspend fun deletePost(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * There is no id parameter, so the shared post can be identified only through url or headers.
     */
    @o_2
    suspend fun sharePost(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * The payload is Unit, so nothing beyond the response wrapper comes back. Any new vote count
     * has to be obtained some other way.
     */
    @o_2
    suspend fun upvotePost(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: UpvotePostReqBody,
    ): ApiResponse<Unit>

    /**
     * 获得帖子评论
     */
    @f
    suspend fun getPostComments(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("before") before: Long,
        @t_2("count") count: Int,
    ): ApiResponse<List<CommentInfo>>

    /**
     * The chosen option is not a parameter here, so it has to be encoded in url.
     */
    @o_2
    suspend fun voteOption(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<Unit>


    /**
     * 获取帖子
     */
    @f
    suspend fun getPosts(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("before") before: Long,
        @t_2("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    /**
     * 收藏帖子
     */
    @o_2
    suspend fun savePost(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: PostFavoriteReqBody,
    ): ApiResponse<Unit>


    /**
     * This method and the three after it share getPosts' before/count pair. Each adds one filter
     * string (category, department, facility, tag).
     */
    @f
    suspend fun getCategoryPosts(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("category") category: String,
        @t_2("before") before: Long,
        @t_2("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    @f
    suspend fun getDepartmentPosts(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("department") department: String,
        @t_2("before") before: Long,
        @t_2("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    @f
    suspend fun getFacilityPosts(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("facility") facility: String,
        @t_2("before") before: Long,
        @t_2("count") count: Int,
    ): ApiResponse<List<PostInfo>>

    @f
    suspend fun getFilterPosts(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("tag") tag: String,
        @t_2("before") before: Long,
        @t_2("count") count: Int,
    ): ApiResponse<List<PostInfo>>


    /**
     * There are no before/count parameters, so the whole list arrives in one response.
     */
    @f
    suspend fun getCategoryReadTimeInfo(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<List<CategoryReadTimeInfo>>


    /**
     * 发表评论
     */
    @o_2
    suspend fun postComment(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: PostCommentReqBody,
    ): ApiResponse<CommentInfo>

    /**
     * 删除评论
     */
    @n_2
    suspend fun deleteComment(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * 点赞评论
     */
    @o_2
    suspend fun upvoteComment(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: UpvoteCommentReqBody,
    ): ApiResponse<Unit>

    /**
     * 帖子分析
     */
    @o_2
    suspend fun sendAnalysis(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: AnalysisReqBody,
    ): ApiResponse<Unit>

    /**
     * 搜索帖子
     */
    @f
    suspend fun searchPosts(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("keyword") keyword: String,
    ): ApiResponse<List<PostInfo>>

    /**
     * Despite the singular name, this returns a list of SuperLikeScore.
     */
    @f
    suspend fun getMySuperLikeScore(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<List<SuperLikeScore>>

    /**
     * Like getCategoryReadTimeInfo, this takes no before/count parameters.
     */
    @f
    suspend fun getBannerInfo(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<List<BannerInfo>>

    /**
     * 发布帖子
     */
    @o_2
    suspend fun publishPost(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: PublishPostReqBody,
    ): ApiResponse<PostInfo>

}
