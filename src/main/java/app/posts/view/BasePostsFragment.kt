/*
 * Base for fragments that show a paged list of posts: it builds the post adapter, dialogs and list
 * layout, then turns PostActionListener callbacks into view model calls, local adapter updates and
 * navigation. injectDependencies must assign the lateinit adapter and dialogs before initLayout
 * and onSelect read them. A needsRefresh flag set in onPause2 makes the next resume or unhide
 * reload the list once. Subclasses supply the RecyclerView, the SwipeRefreshLayout and a footer
 * shown when a refresh ends with no items.
 */
package app.posts.view

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.notification2.PostAdapter
import app.core.extension.isImageUrl
import app.core.extension.isVideoUrl
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import app.core.extension.addSpacingDecoration
import app.dialog.post.FavoriteListDialog
import app.dialog.post.VideoViewerDialog
import app.event2.FlowBusListener
import event2.GeneralFlowBus
import app.feed.FacilityFilter
import app.feed2.PostActionListener
import app.playlist.PostPlaylistItem
import app.request.FeedbackRequest
import app.ui.dialog.BaseChatDialogFragment
import app.ui.navigation.Navigation
import app.ui.overlay.CloseOverlayView
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.Votes
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.PageState
import app.auth.PostViewModel as PostsViewModel

abstract class BasePostsFragment<VB : ViewBinding>
    : BaseChatDialogFragment<VB>(), PostActionListener, FlowBusListener {

    /**
     * Assigned on each image tap in onComment; ImageViewerDismissAction reads it only when the
     * overlay's close button is pressed, by which time it is set.
     */
    lateinit var imageViewer: StfalconImageViewer<String>
    lateinit var postOverlayView: CloseOverlayView
    lateinit var videoViewerDialog: VideoViewerDialog
    lateinit var postPagingAdapter: PostAdapter
    lateinit var favoriteListDialog: FavoriteListDialog
    var onPostClickListener: ((PostInfo) -> Unit)? = null
    /**
     * Set by onPause2 and cleared by whichever of onResume or onHiddenChanged runs first, so one
     * pause gives one refresh.
     */
    private var needsRefresh = false
    val viewModel: PostsViewModel by viewModel()

    override fun onReset() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only an unhide triggers the pending refresh; hiding leaves the flag set.
        if (!hidden && needsRefresh) {
            needsRefresh = false
            postPagingAdapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            postPagingAdapter.refresh()
        }
    }

    override fun onPostsCleared() {
    }

    override fun onOpen(postInfo: PostInfo) {
        onPostClickListener?.invoke(postInfo)
    }

    override fun onPin(postInfo: PostInfo) {
        viewModel.sendPostAnalyticsLogs(postInfo.postId, "read_comment")
        Navigation.navigator.openComments(baseActivity!!, postInfo.category, postInfo.postId, postInfo.isAnonymous)
    }

    override fun onShare(option: FacilityFilter?) {
        Navigation.navigator.openPostsPaging(baseActivity!!, option, false)
    }

    /**
     * The vote goes out through the view model while the adapter shows it at once at the same
     * position.
     */
    override fun onVote(position: Int, option: Votes.Option) {
        viewModel.voteOption(option.id)
        postPagingAdapter.applyVote(position, option)
    }

    override fun isLifecycleAware(): Boolean = true

    /**
     * Both a swipe and a dismissal of the favourites dialog reload the whole list from the pager.
     */
    override fun onSelect() {
        swipeRefreshLayout.setOnRefreshListener { postPagingAdapter.refresh() }
        favoriteListDialog.onDismissCallback = {
            postPagingAdapter.refresh()
        }
    }

    override fun registerCallbacks() {
        super.registerCallbacks()
        GeneralFlowBus.initListener(this, this)
    }

    override fun initLayout() {
        val recyclerView = this.recyclerView
        useGridLayoutManager(1, recyclerView)
        recyclerView.addSpacingDecoration(rowGap = 5, bottom = 100, top = 10, left = 5, right = 5)
        recyclerView.adapter = postPagingAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Filtering on the refresh state ignores append and prepend changes, so the branches
            // below run only when the refresh state itself changes.
            postPagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect { loadStates ->
                    when (val loadState = loadStates.refresh) {
                        is LoadState.NotLoading -> {
                            // After a finished refresh, zero items shows the footer instead of the
                            // list; one or more shows the list and hides the footer.
                            val hasItems = postPagingAdapter.itemCount >= 1
                            recyclerView.visibility = if (hasItems) View.VISIBLE else View.GONE
                            getFooterLayout().visibility = if (!hasItems) View.VISIBLE else View.GONE
                        }

                        is LoadState.Error -> if (isAdded) {
                            // Errors are shown only while the fragment is attached and has an
                            // activity, so a late emission after detach does nothing.
                            baseActivity?.let {
                                showToast(0, it, loadState.error.message)
                            }
                        }

                        LoadState.Loading -> {}
                    }
                }
        }
    }

    override fun injectDependencies() {
        videoViewerDialog = VideoViewerDialog().apply {
            hostFragmentManager = this@BasePostsFragment.childFragmentManager
        }
        // The adapter gets the activity's lifecycle scope, the view model and this fragment as its
        // action listener; baseActivity must be non-null here.
        postPagingAdapter = PostAdapter(baseActivity!!.lifecycleScope, viewModel, this)
        favoriteListDialog = FavoriteListDialog().apply {
            hostFragmentManager = this@BasePostsFragment.childFragmentManager
        }
    }

    override fun setupFlows() {
        viewModel.postSaveResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PageState.Loading,
                is PageState.Loaded,
                is PageState.Failed -> {}
            }
        }

        viewModel.saveStateResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    // Only a loaded result that ends favourited adds the post to the favourites
                    // dialog; other results leave the dialog unchanged.
                    if (result.data.isFavorited) {
                        val postId = result.data.postId
                        favoriteListDialog.updateItem(PostPlaylistItem(postId))
                    }
                }
                is PageState.Failed -> {}
            }
        }
    }

    /**
     * Marks the list stale so the next resume or unhide refreshes it.
     */
    override fun onPause2() = true.let{
        needsRefresh = it
    }

    /**
     * Requires a non-null uri and an attached activity; either being null throws.
     */
    override fun onLinkOpen(uri: Uri?) {
        Navigation.navigator.openLink(baseActivity!!, uri!!)
    }

    override fun loadImage(view: ImageView?, postInfo: PostInfo) {
        Navigation.navigator.openUserProfile(baseActivity!!, postInfo.author.userId, postInfo.isAnonymous, view)
    }

    /**
     * Shown in place of the list when a refresh finishes with no items.
     */
    abstract fun getFooterLayout(): LinearLayout

    override fun onLike(postInfo: PostInfo) {
        viewModel.sendPostAnalyticsLogs(postInfo.postId, "read")
    }

    abstract val recyclerView: RecyclerView
    abstract val swipeRefreshLayout: SwipeRefreshLayout

    companion object {
        const val ZERO_INDEX = 0;
    }

    override fun onItemClick(position: Int, postInfo: PostInfo) {
        // The favourite flag is flipped locally at its adapter position without waiting for the server.
        viewModel.changePostSaveState(postInfo.postId)
        postPagingAdapter.toggleFavorite(position)
    }

    /**
     * medias[position] must exist or an IndexOutOfBoundsException is thrown; URLs that are neither
     * image nor video are ignored.
     */
    override fun onComment(postInfo: PostInfo, medias: List<String>, position: Int) {
        val mediaUrl = medias[position]
        if (mediaUrl.isImageUrl()) {
            // A fresh overlay is made per tap; its close action dismisses the imageViewer assigned
            // just below.
            postOverlayView = CloseOverlayView(baseActivity!!).apply {
                setOnClickCloseListener(ImageViewerDismissAction(this@BasePostsFragment))
            }
            val context = baseActivity!!
            // The viewer pages through every media URL, starting at the tapped one, loading each
            // with Glide.
            imageViewer = StfalconImageViewer.Builder<String>(context, medias) { imageView, image ->
                Glide.with(this).load(image).into(imageView)
            }
                .withStartPosition(position)
                .withOverlayView(postOverlayView)
                .show()
        } else if (mediaUrl.isVideoUrl()) {
            analyticsCenter.trackEvent(FeedbackRequest(postInfo.postId, 1))
            // File extension of the video, taken from the last path segment
            val fileExt = Uri.parse(mediaUrl).lastPathSegment
                ?.split(".")
                ?.lastOrNull()
                ?.lowercase() ?: ""
            // For example a path ending in clip.MP4 gives mp4; a URL with no path segment gives an
            // empty extension.
            videoViewerDialog.setVideo(postInfo.postId, mediaUrl, fileExt)
        }
    }

    override fun onSave(postInfo: PostInfo) {
        viewModel.upvotePost(postInfo)
    }
}
