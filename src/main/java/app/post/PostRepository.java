/*
 * Contract for post-related data access, with results returned as Kotlin flows for callers to
 * collect. Paged lists (the feed, own posts, favorites, a user's posts and comments) arrive as
 * PagingData streams. Single requests and actions arrive as PageState streams. Unit marks actions
 * that carry no result data.
 */
package app.post;

import com.obtefen.police.mvvm.model.data.analysis.AnalysisReqBody;
import com.obtefen.police.mvvm.model.data.banner.BannerInfo;
import com.obtefen.police.mvvm.model.data.comment.CommentInfo;
import com.obtefen.police.mvvm.model.data.comment.PostCommentReqBody;
import com.obtefen.police.mvvm.model.data.comment.UpvoteCommentReqBody;
import com.obtefen.police.mvvm.model.data.post.PostInfo;
import com.obtefen.police.mvvm.model.data.post.PublishPostReqBody;
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo;

import category.CategoryList;

import app.feed.FeedFilter;

import app.pages.PageState;

import post.favorite.PostFavoriteResBody;

import java.util.List;

import androidx.paging.PagingData;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface PostRepository {

    /**
     * Besides the feed filter, a flag tells the implementation whether this request follows an
     * automatic refresh.
     */
    public Flow<PagingData<PostInfo>> getPosts(FeedFilter filter, boolean afterAutoRefresh);
    public Flow<PageState<CategoryList>> getCategories();
    public Flow<PagingData<PostInfo>> getMyPosts();
    public Flow<PagingData<PostInfo>> getMyFavoritePosts();
    public Flow<PagingData<PostInfo>> getUserPosts(String userId);
    public Flow<PageState<List<BannerInfo>>> getBannerInfo();

    public Flow<PageState<List<PostInfo>>> searchPosts(String keyword);

    /**
     * Unlike the other update calls, this returns nothing, so callers get no state stream to
     * observe.
     */
    public void updateUpvoteCount(String postId, int newCount);
    public Flow<PageState<Unit>> updateUserUpvoteCount(String postId, int newCount);

    public Flow<PageState<PostInfo>> getPostDetail(String postId);
    public Flow<PageState<PostInfo>> publishPost(PublishPostReqBody requestBody);

    public Flow<PagingData<CommentInfo>> getPostComments(String postId);
    public Flow<PageState<CommentInfo>> postComment(String postId, PostCommentReqBody body);
    public Flow<PageState<Unit>> voteOption(String optionId);
    public Flow<PageState<Unit>> sendAnalyticLogs(AnalysisReqBody analysisReq);

    /**
     * Emitted without the PageState wrapper that the request methods use.
     */
    public Flow<PostExtraInfo> getPostExtraInfo(String postId);

    public Flow<PageState<Unit>> upvoteComment(String postId, UpvoteCommentReqBody body);
    /**
     * Takes only the post id and no target state; the result type is a favorite response body.
     */
    public Flow<PageState<PostFavoriteResBody>> changePostSaveState(String postId);
    public Flow<PageState<Unit>> sharePost(String postId);
    public Flow<PageState<Unit>> deletePost(String postId);
    public Flow<PageState<Unit>> deleteComment(String commentId);
}
