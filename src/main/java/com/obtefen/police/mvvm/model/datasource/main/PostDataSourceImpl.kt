/*
 * Serves post data by implementing PostDataSource on top of BaseDataSource, with upvote counts and
 * extra post info kept in the local Database. Writes go straight to that store, and reads come
 * back as a Flow taken from it. The Database is resolved through Koin on first access rather than
 * at construction, so building this class does not touch the store.
 */
package com.obtefen.police.mvvm.model.datasource.main

import androidx.paging.PagingData
import datasource.BaseDataSource
import category.CategoryList
import com.obtefen.police.mvvm.model.data.analysis.AnalysisReqBody
import com.obtefen.police.mvvm.model.data.banner.BannerInfo
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.data.comment.PostCommentReqBody
import com.obtefen.police.mvvm.model.data.comment.UpvoteCommentReqBody
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.PublishPostReqBody
import com.obtefen.police.mvvm.model.data.realm.Database
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo
import post.favorite.PostFavoriteResBody
import app.feed.FeedFilter
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject
import app.pages.PageState

class PostDataSourceImpl : BaseDataSource(), PostDataSource {
    /**
     * The inject delegate is lazy, so Koin resolves Database on the first call to either
     * database-backed method; a missing definition therefore fails at that call rather than at
     * construction.
     */
    private val database by inject<Database>()

    override fun getCategories(): Flow<PageState<CategoryList>> {
        TODO("Not yet implemented")
    }

    override fun publishPost(publishPostReqBody: PublishPostReqBody): Flow<PageState<PostInfo>> {
        TODO("Not yet implemented")
    }

    override fun getPosts(type: FeedFilter, hasPaging: Boolean): Flow<PagingData<PostInfo>> {
        TODO("Not yet implemented")
    }

    override fun getMyPosts(): Flow<PagingData<PostInfo>> {
        TODO("Not yet implemented")
    }

    override fun getUserPosts(userId: String): Flow<PagingData<PostInfo>> {
        TODO("Not yet implemented")
    }

    override fun getMyFavoritePosts(): Flow<PagingData<PostInfo>> {
        TODO("Not yet implemented")
    }

    override fun getPostDetail(postId: String): Flow<PageState<PostInfo>> {
        TODO("Not yet implemented")
    }

    override fun voteOption(optionId: String): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun getPostComments(postId: String): Flow<PagingData<CommentInfo>> {
        TODO("Not yet implemented")
    }

    override fun postComment(
        category: String,
        postCommentReqBody: PostCommentReqBody,
    ): Flow<PageState<CommentInfo>> {
        TODO("Not yet implemented")
    }

    /**
     * Passes the post id and count to the local store unchanged and returns nothing, so failures
     * reach the caller only as exceptions thrown by Database.
     */
    override fun updateUpvoteCount(postId: String, upvoteCount: Int) {
        database.updateUpvoteCount(postId, upvoteCount)
    }

    /**
     * Returns the store's Flow as is; its element type is nullable, so collectors must handle a
     * null element, and whether it emits again after updateUpvoteCount depends on Database.
     */
    override fun getPostExtraInfo(postId: String): Flow<PostExtraInfo?> {
        return database.getPostExtraInfoFlow(postId)
    }

    override fun updateUserUpvoteCount(postId: String, upvoteCount: Int): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun upvoteComment(
        commentId: String,
        upvoteCommentReqBody: UpvoteCommentReqBody,
    ): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun deleteComment(commentId: String): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun sharePost(postId: String): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun deletePost(postId: String): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun changePostSaveState(postId: String): Flow<PageState<PostFavoriteResBody>> {
        TODO("Not yet implemented")
    }

    override fun searchPosts(keyword: String): Flow<PageState<List<PostInfo>?>> {
        TODO("Not yet implemented")
    }

    override fun sendAnalyticLogs(analysisReqBody: AnalysisReqBody): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun getBannerInfo(): Flow<PageState<List<BannerInfo>?>> {
        TODO("Not yet implemented")
    }
}
