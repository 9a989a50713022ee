/*
 * Shows the posts that match a keyword taken from the launch intent, and sends each post action
 * from the list to the view model, a dialog or the navigator. A search starts from onCreate, and
 * again when the favorite list dialog is dismissed, by launching a suspend block in the
 * PostViewModel scope. Results come back through the searchResult LiveData, which replaces the
 * adapter's list, switches between the list and the no-result view, and saves the keyword to
 * search history when anything was found. Save toggles and votes update the view model and the
 * adapter together, and saveStateResult passes favorited posts to the favorite list dialog.
 */
package com.obtefen.police.mvvm.view.search

import app.ui.lists.PostListAdapter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.ui.dialog.BaseBindingChatFragment
import app.image2.ImageBinder
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivitySearchResultBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.Votes
import app.dialog.post.EditPostDialog
import app.dialog.post.FavoriteListDialog
import app.dialog.post.VideoViewerDialog
import extension.applyItemSpacing
import app.core.extension.isImageUrl
import app.core.extension.isVideoUrl
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import ui.gallery.ImagePreviewConfig
import kotlinx.coroutines.launch
import app.feed2.PostActionListener
import app.loader.CachedLoader
import app.ui.navigation.Navigation
import app.ui.overlay.CloseOverlayView
import app.playlist.PostPlaylistItem
import app.request.FeedbackRequest
import app.pages.PageState
import androidx.lifecycle.lifecycleScope
import app.feed.FacilityFilter as PostTopic
import app.auth.AddSearchHistoryJob
import app.auth.PostViewModel
import app.auth.SearchHistoryViewModel
import app.auth.SearchPostsSuspendLambda
import app.search.ImageViewerOpener
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SearchResultActivity : BaseBindingChatFragment<ActivitySearchResultBinding>(), PostActionListener {
    /**
     * Holds the loader from the most recent image tap and is replaced on each one. It stays
     * uninitialized until the first image is opened, so reading it earlier throws.
     */
    lateinit var imageViewer: CachedLoader<String>
    private lateinit var postsAdapter: PostListAdapter
    private lateinit var editPostDialog: EditPostDialog
    private lateinit var videoViewerDialog: VideoViewerDialog
    private lateinit var favoriteListDialog: FavoriteListDialog
    private lateinit var postOverlayView: CloseOverlayView
    /**
     * Keeps the empty default until onPrepareBinding reads the intent extra. A missing extra also
     * leaves it empty, and the search then runs with that value.
     */
    private var keyword: String = ""

    /**
     * Reads postsAdapter, which is lateinit and assigned in onViewCreated, so that hook must have
     * run first. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    override fun onSetupListeners() {
        loadImageResource(binding.ivBack, R.drawable.icon_back)
        binding.rvPosts.useGridLayoutManager(1)
        binding.rvPosts.applyItemSpacing(verticalDp = 5, bottomDp = 100, topDp = 10, startDp = 5, endDp = 5)
        binding.rvPosts.adapter = postsAdapter
        // Both views stay hidden until the first searchResult arrives, so no "no result" message
        // flashes before loading finishes.
        showViewState(ViewState.Idle)
    }

    /**
     * For example, Loaded with an empty list hides rvPosts and shows llNoResult, while Loaded with
     * three posts does the reverse.
     */
    private fun showViewState(s: ViewState) = with(binding) {
        when (s) {
            is ViewState.Loaded -> {
                rvPosts.visibility = if (s.postInfoList.isNotEmpty()) View.VISIBLE else View.GONE
                llNoResult.visibility = if (s.postInfoList.isEmpty()) View.VISIBLE else View.GONE
            }
            ViewState.Idle -> {
                rvPosts.visibility = View.GONE
                llNoResult.visibility = View.GONE
            }
        }
    }

    override fun onOpen(postInfo: PostInfo) {
        editPostDialog.setPostInfo(postInfo)
    }

    override fun onPin(postInfo: PostInfo) {
        postViewModel.sendPostAnalyticsLogs(postInfo.postId, "read_comment")
        Navigation.navigator.openComments(this, postInfo.category, postInfo.postId, postInfo.isAnonymous)
    }

    override fun onComment(postInfo: PostInfo, mediaList: List<String>, pos: Int) {
        // pos must be a valid index into mediaList, or this throws. A URL that is neither an image
        // nor a video falls through both branches and does nothing.
        val mediaUrl = mediaList[pos]
        when {
            mediaUrl.isImageUrl() -> {
                postOverlayView = CloseOverlayView(context = this).apply {
                    setOnClickCloseListener(ImageViewerOpener(this@SearchResultActivity))
                }
                val previewConfig = ImagePreviewConfig(mediaList, ImageBinder { view, url -> app.image.loadImageUrl(this, view, url) }).apply {
                    currentPosition = pos
                    anchorView = postOverlayView
                }
                val loader = CachedLoader(this, previewConfig)
                // The viewer is only shown when there is at least one image
                if (previewConfig.images.isNotEmpty()) {
                    val viewerDialog = loader.viewerDialog
                    viewerDialog.animateOpen = true
                    viewerDialog.dialog.show()
                } else {
                    Log.w(getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
                }
                // Assigned even when the viewer was not shown because the list was empty.
                imageViewer = loader
            }
            mediaUrl.isVideoUrl() -> {
                // Tracked only for videos. Image taps send no event here.
                analyticsCenter.trackEvent(FeedbackRequest(postInfo.postId, 1))
                // 打开视频
                val uri = Uri.parse(mediaUrl)
                // Keeps the lowercased text before the first dot of the last path segment. For
                // example, ".../clip.MP4" gives "clip", and a URI with no path gives "".
                val lastSegment = uri.lastPathSegment
                    ?.split(".")
                    ?.firstOrNull()
                    ?.lowercase()
                    .orEmpty()
                videoViewerDialog.setVideo(postInfo.postId, mediaUrl, lastSegment)
            }
        }
    }

    override fun onItemClick(position: Int, postInfo: PostInfo) {
        // Sends the change to the view model and flips the item locally at the same time, so the
        // row updates without waiting for saveStateResult.
        postViewModel.changePostSaveState(postInfo.postId)
        postsAdapter.toggleFavorite(position)
    }

    override fun loadImage(view: ImageView?, postInfo: PostInfo) {
        Navigation.navigator.openUserProfile(this, postInfo.author.userId, postInfo.isAnonymous, view)
    }

    override fun onShare(topic: PostTopic?) {
        Navigation.navigator.openPostsPaging(this, topic, false)
    }

    override fun onLinkOpen(uri: Uri) {
        Navigation.navigator.openLink(this, uri)
    }

    override fun onLike(postInfo: PostInfo) {
        postViewModel.sendPostAnalyticsLogs(postInfo.postId, "read")
    }

    private sealed class ViewState {
        object Idle : ViewState()
        class Loaded(val postInfoList: List<PostInfo>) : ViewState()
    }

    override fun onVote(postItemPosition: Int, option: Votes.Option) {
        postViewModel.voteOption(option.id)
        // Updates the view model by option id and the adapter row by position, keeping the two in
        // step without a reload.
        postsAdapter.voteOption(postItemPosition, option)
    }

    override fun onSave(postInfo: PostInfo) {
        postViewModel.upvotePost(postInfo)
    }

    override fun onPrepareBinding() {
        keyword = intent.getStringExtra("keyword").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // loadSearchResults needs binding and keyword to be ready, so it must follow
        // super.onCreate, which is expected to run onPrepareBinding.
        super.onCreate(savedInstanceState)
        loadSearchResults()
    }

    override fun onViewCreated() {
        editPostDialog = EditPostDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        videoViewerDialog = VideoViewerDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        // Must be created before onSetupListeners attaches it to the RecyclerView.
        postsAdapter = PostListAdapter(lifecycleScope, postViewModel, this, false)

        favoriteListDialog = FavoriteListDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
    }

    override fun onPostCreate() {
        postViewModel.searchResult.observe(this) { s ->
            when (s) {
                is PageState.Loaded -> {
                    showViewState(ViewState.Loaded(s.data))
                    postsAdapter.posts = s.data
                    // The whole list is replaced, so every row is redrawn rather than only the
                    // changed ones.
                    postsAdapter.notifyDataSetChanged()
                    // History is written only for searches that found at least one post, and once
                    // for each Loaded emission.
                    if (s.data.isNotEmpty()) {
                        searchHistoryViewModel.viewModelScope.launch(
                            block = { AddSearchHistoryJob(searchHistoryViewModel, keyword)() },
                        )
                    }
                }
                is PageState.Failed -> showToast(0, this, s.message)
                is PageState.Loading -> Unit
            }
        }

        // Only favorited items reach the dialog. Unfavoriting, failure and loading leave it
        // unchanged, because the false branches only evaluate to a value and do nothing.
        postViewModel.saveStateResult.observe(this) { s ->
            when (s) {
                is PageState.Loaded -> {
                    val item = s.data
                    if (item.isFavorited) {
                        favoriteListDialog.updateItem(PostPlaylistItem(item.postId))
                    }
                }
                is PageState.Failed -> false
                is PageState.Loading -> false
            }
        }
    }

    override fun onLoadData() {
        onThrottledClick(binding.ivBack) { isBackPressEnabled() }
        // Dismissing the favorite list dialog runs the same keyword search again and resets the
        // title.
        favoriteListDialog.onDismissCallback = {
            loadSearchResults()
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so if two threads touched this for the first time
     * at once, the view model could be looked up twice.
     */
    private val postViewModel: PostViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PostViewModel>()
    }

    private val searchHistoryViewModel: SearchHistoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SearchHistoryViewModel>()
    }

    /**
     * Callable more than once. Each call launches a new search whose result arrives through the
     * searchResult observer rather than being returned here.
     */
    private fun loadSearchResults() {
        // The keyword is formatted into the title string resource. An empty keyword still produces
        // a title.
        binding.tvTitle.text = application.getString(R.string.search_result_title, keyword)
        postViewModel.viewModelScope.launch(
            block = SearchPostsSuspendLambda(postViewModel, keyword, null),
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }
}
