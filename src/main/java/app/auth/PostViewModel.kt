/*
 * Backs a post screen: it keeps one LiveData per operation holding PageState results and starts
 * repository work on viewModelScope. Each operation either collects a repository flow straight
 * into its LiveData or passes this view model to a helper that writes the result back. Upvote taps
 * are counted per post in a shared cache of counts, last tap times and timers. A
 * PendingActionTimer built for a post receives the vote listener and that cache.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import category.CategoryList
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.data.analysis.AnalysisReqBody
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.data.post.PostInfo
import post.favorite.PostFavoriteResBody
import app.feed.ThreadCategory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.feed2.ResultCallback
import org.koin.core.component.inject
import app.pages.PageState
import app.post.PostRepositoryImpl
import timers.PendingActionTimer
import timers.PendingActions as UpvoteCache
import app.viewmodel.BaseViewModel

class PostViewModel(
    val repository: PostRepositoryImpl
) : BaseViewModel() {

    /**
     * Resolved through Koin's inject delegate on first access, not at construction.
     */
    val constants: Constants by inject()

    private val voteListener = PostVoteListener()
    /**
     * Created on the first upvote tap; its maps are all keyed by post id.
     */
    private val upvoteCache by lazy { UpvoteCache() }

    val postSaveResult = MutableLiveData<PageState<Unit>>()
    val deleteMessageResult = MutableLiveData<PageState<CategoryList>>()
    val postInfoResult = MutableLiveData<PageState<PostInfo>>()
    val commentResult = MutableLiveData<PageState<CommentInfo>>()

    val sendAnswersResult = MutableLiveData<PageState<Unit>>()
    val deleteCommentResult = MutableLiveData<PageState<Unit>>()
    val voteOptionResult = MutableLiveData<PageState<Unit>>()
    val visibilityState = MutableLiveData(true)
    val selectedCategory = MutableLiveData<ThreadCategory?>(null)
    val saveStateResult = MutableLiveData<PageState<PostFavoriteResBody>>()
    val reportResult = MutableLiveData<PageState<Unit>>()
    val unitResult = MutableLiveData<PageState<Unit>>()
    val postInfoUpdate = MutableLiveData<PageState<PostInfo>>()
    val searchResult = MutableLiveData<PageState<List<PostInfo>>>()
    val requestMap by lazy { HashMap<String, Any>() }
    var selectedIds = listOf<String>()
    val orderedEntries = linkedMapOf<String, Boolean>()

    /**
     * Declared inner so it can reach viewModelScope and the repository. onResult runs the count
     * update in a coroutine, while persistUpvote calls the repository synchronously.
     */
    inner class PostVoteListener : ResultCallback {
        override fun onResult(isUpvoted: Int, postId: String) {
            viewModelScope.launch {
                updateUpvoteCountCoroutine(this@PostViewModel, postId, isUpvoted)
            }
        }

        fun persistUpvote(isUpvoted: Int, postId: String) {
            repository.updateUpvoteCount(postId, isUpvoted)
        }
    }

    // Counts an upvote tap, up to 10 per post, when it comes within 2 s of the previous one.
    fun upvotePost(postInfo: PostInfo) {
        val postId = postInfo.postId
        val now = System.currentTimeMillis()

        // On the first tap for a post, the count is seeded from the post's isUpvoted and the last
        // time from 0, which marks "no earlier tap".
        val lastVote = upvoteCache.counts.getOrPut(postId) { postInfo.isUpvoted }
        val lastClick = upvoteCache.lastTimes.getOrPut(postId) { 0L }

        // Both the post's own value and the cached count must be below 10. For example, isUpvoted
        // 3 with a cached 9 lets this tap raise the cache to 10, and the next tap is refused.
        if (
            postInfo.isUpvoted < 10
            && lastVote < 10
        ) {
            // A tap counts if it is the first one or comes under 2000 ms after the stored time. A
            // tap 2500 ms later is not counted and the stored time is not changed.
            if (lastClick == 0L || now - lastClick < 2000L) {
                upvoteCache.counts[postId] = lastVote + 1
                // Each counted tap sends 1 for this post to the repository.
                voteListener.persistUpvote(1, postId)
                upvoteCache.lastTimes[postId] = now

                // Cancels and starts again the timer already kept for this post, if there is one.
                upvoteCache.timers[postId]?.cancel()
                upvoteCache.timers[postId]?.start()
            }

            // Only the first tap that passes the limit creates and stores a timer, so later taps
            // reach the restart above instead.
            if (!upvoteCache.timers.containsKey(postId)) {
                val timer = PendingActionTimer(
                    voteListener,
                    postId,
                    upvoteCache
                )
                upvoteCache.timers[postId] = timer
                timer.start()
            }
        }
    }

    fun changePostSaveState(postId: String) {
        viewModelScope.launch {
            // Each emitted save-state change replaces saveStateResult.
            repository.changePostSaveState(postId).collect {
                saveStateResult.value = it
            }
        }

    }

    fun sendPostAnalyticsLogs(postId: String, type: String) {
        viewModelScope.launch {
            repository.sendAnalyticLogs(
                AnalysisReqBody(
                    module = "post",
                    event = type,
                    extra = AnalysisReqBody.Extra(postId = postId),
                    clientTimeMs = System.currentTimeMillis()
                )
            ).collect()
        }
    }

    fun selectCategory(category: ThreadCategory) {
        selectedCategory.value = category
    }

    fun toggleVisibility() {
        // A null value counts as false, so toggling it gives true.
        visibilityState.value = !(visibilityState.value ?: false)
    }

    /**
     * Each helper object is built with this view model and invoked with ().
     */
    fun getPostDetail(postId: String) { viewModelScope.launch { GetPostDetailLambda(this@PostViewModel, postId)() } }

    fun getThreadCategories() { viewModelScope.launch { GetPostCategoriesLambda(this@PostViewModel)() } }

    /**
     * Returns the repository result directly; no coroutine is launched here.
     */
    fun getPostComments(postId: String) = repository.getPostComments(postId)

    fun postComment(category: String, postId: String, comment: String, fileName: String) {
        viewModelScope.launch { PostCommentLambda(postId, comment, fileName, this@PostViewModel, category)() }
    }

    fun upvoteComment(commentId: String, isUpvote: Boolean) {
        viewModelScope.launch { upvoteCommentCoroutine(isUpvote, this@PostViewModel, commentId) }
    }

    /**
     * Suspends in the caller's coroutine; its states land in deleteCommentResult.
     */
    suspend fun deleteComment(commentId: String) = deleteCommentJob(this, commentId)

    fun deletePost(postId: String) { viewModelScope.launch { DeletePostLambda(this@PostViewModel, postId)() } }

    fun publishPost(title: String?, content: String, containsVote: Boolean, voteOptions: List<String>) {
        // Resolves to the publishPost helper that takes this view model, not to this method.
        viewModelScope.launch { publishPost(title, content, this@PostViewModel, containsVote, voteOptions) }
    }

    fun voteOption(optionId: String) {
        viewModelScope.launch {
            // Every vote state emitted by the flow is stored in voteOptionResult.
            repository.voteOption(optionId).collect {
                voteOptionResult.value = it
            }
        }
    }

}
