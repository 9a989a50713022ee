/*
 * Contract for the post feed and its side data: search, banners, categories, paged post and
 * comment lists, single-post detail, and write actions such as publishing, voting, commenting and
 * saving. Paged lists come as Flows of PagingData, one-off requests as Flows of PageState, and
 * PostExtraInfo as a bare Flow. Upvote counts have two entry points, one returning nothing and one
 * returning a Flow.
 */
package com.obtefen.police.mvvm.model.datasource.main;

import com.obtefen.police.mvvm.model.data.analysis.AnalysisReqBody;
import com.obtefen.police.mvvm.model.data.banner.BannerInfo;
import com.obtefen.police.mvvm.model.data.comment.CommentInfo;
import com.obtefen.police.mvvm.model.data.comment.PostCommentReqBody;
import com.obtefen.police.mvvm.model.data.comment.UpvoteCommentReqBody;
import com.obtefen.police.mvvm.model.data.post.PostInfo;
import com.obtefen.police.mvvm.model.data.post.PublishPostReqBody;
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo;

import app.feed.FeedFilter;

import java.util.List;

import androidx.paging.PagingData;

import category.CategoryList;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import post.favorite.PostFavoriteResBody;

import app.pages.PageState;

public interface PostDataSource {

  Flow<PageState<List<PostInfo>>> searchPosts(String keyword);

  Flow<PageState<List<BannerInfo>>> getBannerInfo();

  Flow<PageState<CategoryList>> getCategories();

  Flow<PagingData<PostInfo>> getPosts(FeedFilter feedFilter, boolean isOthers);

  Flow<PagingData<PostInfo>> getMyPosts();
  Flow<PagingData<PostInfo>> getMyFavoritePosts();

  Flow<PagingData<PostInfo>> getUserPosts(String userId);

  /**
   * Returns void, unlike its neighbours, so callers get no result or completion signal to wait on.
   */
  void updateUpvoteCount(String postId, int upvoteCount);

  /**
   * Emits PostExtraInfo directly, so this stream's type carries no PageState around each value.
   */
  Flow<PostExtraInfo> getPostExtraInfo(String postId);

  Flow<PageState<PostInfo>> getPostDetail(String postId);

  Flow<PageState<Unit>> sharePost(String postId);

  Flow<PagingData<CommentInfo>> getPostComments(String postId);

  Flow<PageState<CommentInfo>> postComment(String postId, PostCommentReqBody body);

  Flow<PageState<Unit>> voteOption(String optionId);

  Flow<PageState<PostInfo>> publishPost(PublishPostReqBody body);

  Flow<PageState<Unit>>deletePost(String postId);

  Flow<PageState<PostFavoriteResBody>>changePostSaveState(String postId);
  Flow<PageState<Unit>>deleteComment(String commentId);

  Flow<PageState<Unit>> upvoteComment(String commentId, UpvoteCommentReqBody body);

    /**
     * Takes the same arguments as updateUpvoteCount but returns a Flow of PageState, so callers
     * can collect the outcome.
     */
    Flow<PageState<Unit>> updateUserUpvoteCount(String postId, int upvoteCount);

    Flow<PageState<Unit>> sendAnalyticLogs(AnalysisReqBody body);
}
