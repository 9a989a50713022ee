/*
 * Serves post, comment, category, banner, feed and analytics requests by forwarding each call
 * unchanged to one of two data sources and returning its result. Network operations go to the
 * remote source, which yields PageState or PagingData flows. The upvote count and per-post extra
 * info are read and written through the local source. Nothing here transforms, merges or caches
 * data, so ordering, retries and error states are whatever the chosen source provides.
 */
package app.post

import androidx.paging.PagingData
import app.category.CategoryList
import app.feed.FeedFilter
import app.pages.PageState
import app.repository.BaseRepository
import com.obtefen.police.mvvm.model.data.analysis.AnalysisReqBody
import com.obtefen.police.mvvm.model.data.banner.BannerInfo
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.data.comment.PostCommentReqBody
import com.obtefen.police.mvvm.model.data.comment.UpvoteCommentReqBody
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.PublishPostReqBody
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo
import com.obtefen.police.mvvm.model.datasource.main.MainRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.main.PostDataSourceImpl
import kotlinx.coroutines.flow.Flow
import post.favorite.PostFavoriteResBody

class PostRepositoryImpl constructor(private val remote: MainRemoteDataSource, private val local: PostDataSourceImpl) :
    BaseRepository(), PostRepository {

    override fun publishPost(publishPostReqBody: PublishPostReqBody): Flow<PageState<PostInfo>> {
        return remote.publishPost(publishPostReqBody)
    }
    
    /**
     * Unlike the other writes, this is a direct local update with no flow and no PageState, so
     * callers get no success or failure signal from it.
     */
    override fun updateUpvoteCount(postId: String, latestUpvoteCount: Int) {
        local.updateUpvoteCount(postId, latestUpvoteCount)
    }

    /**
     * The element type is nullable, so collectors must handle a null PostExtraInfo; this read
     * touches only the local source, never the remote one.
     */
    override fun getPostExtraInfo(postId: String): Flow<PostExtraInfo?> = local.getPostExtraInfo(postId)

    /**
     * Only the post id is passed, with no target state, so callers learn the outcome from the
     * returned PostFavoriteResBody.
     */
    override fun changePostSaveState(postId: String): Flow<PageState<PostFavoriteResBody>> {
        return remote.changePostSaveState(postId)
    }

    override fun getBannerInfo(): Flow<PageState<List<BannerInfo>>> = remote.getBannerInfo()

    override fun getCategories(): Flow<PageState<CategoryList>> {
        return remote.getCategories()
    }
    
    override fun getPostDetail(postId: String) : Flow<PageState<PostInfo>> {
        return remote.getPostDetail(postId)
    }

    override fun getPostComments(postId: String): Flow<PagingData<CommentInfo>> {
        return remote.getPostComments(postId)
    }

    override fun searchPosts(keyword: String): Flow<PageState<List<PostInfo>>> {
        return remote.searchPosts(keyword)
    }

    override fun getUserPosts(userId: String): Flow<PagingData<PostInfo>> {
        return remote.getUserPosts(userId)
    }

    override fun postComment(category: String, postCommentReqBody: PostCommentReqBody): Flow<PageState<CommentInfo>> {
        return remote.postComment(category, postCommentReqBody)
    }

    override fun upvoteComment(commentId: String, upvoteCommentReqBody: UpvoteCommentReqBody): Flow<PageState<Unit>> {
        return remote.upvoteComment(commentId, upvoteCommentReqBody)
    }

    override fun deleteComment(commentId: String): Flow<PageState<Unit>> {
        return remote.deleteComment(commentId)
    }

    override fun sharePost(postId: String): Flow<PageState<Unit>> {
        return remote.sharePost(postId)
    }

    /**
     * voteType is passed through as a raw Int and is not checked here.
     */
    override fun updateUserUpvoteCount(postId: String, voteType: Int): Flow<PageState<Unit>> {
        return remote.updateUserUpvoteCount(postId, voteType)
    }

    /**
     * The return type is inferred from the remote call, so it must stay compatible with the
     * declaration in PostRepository.
     */
    override fun getMyPosts() = remote.getMyPosts()

    override fun deletePost(postId: String): Flow<PageState<Unit>> {
        return remote.deletePost(postId)
    }

    /**
     * The refresh flag is not interpreted here; it only reaches the remote source.
     */
    override fun getPosts(type: FeedFilter, refresh: Boolean): Flow<PagingData<PostInfo>> {
        return remote.getPosts(type, refresh)
    }

    override fun getMyFavoritePosts(): Flow<PagingData<PostInfo>> {
        return remote.getMyFavoritePosts()
    }

    override fun sendAnalyticLogs(analysisReqBody: AnalysisReqBody): Flow<PageState<Unit>> {
        return remote.sendAnalyticLogs(analysisReqBody)
    }

    override fun voteOption(optionId: String): Flow<PageState<Unit>> {
        return remote.voteOption(optionId)
    }
}
