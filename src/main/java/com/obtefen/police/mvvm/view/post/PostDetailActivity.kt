/*
 * Shows one post, chosen by an id from the launching intent, as a one-item list and reacts to what
 * the user does with it. onPrepareBinding reads the intent extras, onViewCreated builds the
 * adapter and dialogs, onSetupListeners sets up the list, onPostCreate observes the view model's
 * results, and onCreate asks for the post detail right after super.onCreate. The adapter calls
 * back into this class as its PostActionListener. Votes and favorite toggles change the adapter at
 * once and are also sent to the view model. A finished vote or a closed favorite list reloads the
 * post, and a deleted post swaps the content for an empty view.
 */
package com.obtefen.police.mvvm.view.post

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.auth.PostViewModel
import app.core.extension.dpToPx
import app.core.extension.isImageUrl
import app.core.extension.isVideoUrl
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import app.dialog.post.EditPostDialog
import app.dialog.post.FavoriteListDialog
import app.dialog.post.VideoViewerDialog
import app.feed.FacilityFilter
import app.feed2.PostActionListener
import app.pages.PageState
import app.playlist.PostPlaylistItem
import app.ui.dialog.BaseBindingChatFragment
import app.ui.lists.PostListAdapter
import app.ui.navigation.Navigation
import app.ui.overlay.CloseOverlayView
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityPostDetailBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.Votes
import org.koin.androidx.viewmodel.ext.android.viewModel
import post.favorite.PostFavoriteResBody
import app.request.FeedbackRequest
import ui.decoration.SpacingItemDecoration
import java.util.Locale

class PostDetailActivity : BaseBindingChatFragment<ActivityPostDetailBinding>(), PostActionListener {

  private val viewModel: PostViewModel by viewModel()
  private lateinit var postsAdapter: PostListAdapter
  private lateinit var editPostDialog: EditPostDialog
  private lateinit var videoViewerDialog: VideoViewerDialog
  private lateinit var favoriteListDialog: FavoriteListDialog

  /**
   * Empty when the intent has no post id; the empty value is still passed to every getPostDetail
   * call.
   */
  private var postId: String = ""
  /**
   * One-shot request to open the comments once the post has loaded; it is cleared after first use.
   */
  private var shouldGoComment: Boolean = false

  override fun onPrepareBinding() {
    postId = intent.getStringExtra("intent_post_id").orEmpty()
    shouldGoComment = intent.getBooleanExtra("intent_go_comment", false)
  }

  override fun onViewCreated() {
    editPostDialog = EditPostDialog().apply { hostFragmentManager = supportFragmentManager }
    // The adapter reports taps back to this activity through the PostActionListener overrides
    // below.
    postsAdapter = PostListAdapter(lifecycleScope, viewModel, this, false)
    videoViewerDialog = VideoViewerDialog().apply { hostFragmentManager = supportFragmentManager }
    favoriteListDialog = FavoriteListDialog().apply { hostFragmentManager = supportFragmentManager }
  }

  override fun onLoadData() {
    binding.ivBack.onThrottledClick { isBackPressEnabled() }
    // Each time the favorite list dialog closes, the post is fetched again, which runs the
    // postInfoResult observer again.
    favoriteListDialog.onDismissCallback = { viewModel.getPostDetail(postId) }
  }

  override fun onSetupListeners() {
    binding.ivBack.loadImageResource(R.drawable.icon_back)
    binding.rvPostInfo.apply {
      useGridLayoutManager(1)
      adapter = postsAdapter
      addItemDecoration(SpacingItemDecoration(dpToPx(5), true))
    }
  }

  override fun onPostCreate() {
    viewModel.postInfoResult.observe(this) { state ->
      when (state) {
        is PageState.Loading -> Unit
        is PageState.Loaded -> {
          val postInfo = state.data as PostInfo

          if (postInfo.isDeleted) {
            binding.llPostInfoRoot.isVisible = false
            binding.llEmpty.isVisible = true
          } else {
            binding.llPostInfoRoot.isVisible = true
            binding.llEmpty.isVisible = false

            // The adapter always holds exactly this one post, so the whole list is replaced and
            // fully redrawn.
            postsAdapter.posts = listOf(postInfo)
            postsAdapter.notifyDataSetChanged()

            // Opened once, on the first load; reloads after a vote or the favorite dialog don't.
            if (shouldGoComment) {
              // Cleared before navigating, so a later Loaded state from a reload can't open the
              // comments a second time.
              shouldGoComment = false
              Navigation.navigator.openComments(
                  this, postInfo.category, postId, postInfo.isAnonymous)
            }
          }
        }
        is PageState.Failed -> showToast(state.message)
      }
    }

    // Only a successful vote reloads the post; a failed vote keeps the local change that onVote
    // made.
    viewModel.voteOptionResult.observe(this) { state ->
      when (state) {
        is PageState.Loading -> Unit
        is PageState.Loaded -> viewModel.getPostDetail(postId)
        is PageState.Failed -> Unit
      }
    }

    viewModel.saveStateResult.observe(this) { state ->
      when (state) {
        is PageState.Loading -> Unit
        is PageState.Loaded -> {
          val data = state.data as PostFavoriteResBody
          // Only a post that became favorited is added to the favorite list dialog; an unfavorite
          // result changes nothing there.
          if (data.isFavorited) {
            favoriteListDialog.updateItem(PostPlaylistItem(data.postId))
          }
        }
        is PageState.Failed -> Unit
      }
    }
  }

  override fun onOpen(postInfo: PostInfo) {
    editPostDialog.setPostInfo(postInfo)
  }

  override fun onPin(postInfo: PostInfo) {
    viewModel.sendPostAnalyticsLogs(
        postId = postInfo.postId,
        type = "read_comment",
    )
    // Opens the comments of the tapped post's own id rather than the postId read from the intent.
    Navigation.navigator.openComments(
        this,
        postInfo.category,
        postInfo.postId,
        postInfo.isAnonymous,
    )
  }

  override fun onShare(filter: FacilityFilter?) {
    // The filter may be null and is passed on unchanged.
    Navigation.navigator.openPostsPaging(this, filter, false)
  }

  override fun onVote(position: Int, option: Votes.Option) {
    // The vote goes to the view model, and the adapter shows it at the same position without
    // waiting for the server.
    viewModel.voteOption(option.id)
    postsAdapter.voteOption(position, option)
  }

  override fun onLinkOpen(uri: Uri) {
    Navigation.navigator.openLink(this, uri)
  }

  override fun loadImage(view: ImageView?, postInfo: PostInfo) {
    // Tapping here opens the author's profile, passing the tapped view along.
    Navigation.navigator.openUserProfile(this, postInfo.author.userId, postInfo.isAnonymous, view)
  }

  /**
   * Kept so the overlay's close button can dismiss the viewer it belongs to.
   */
  var imageViewer: StfalconImageViewer<String>? = null
  private lateinit var postOverlayView: CloseOverlayView

  override fun onLike(postInfo: PostInfo) {
    viewModel.sendPostAnalyticsLogs(postId = postInfo.postId, type = "read")
  }

  override fun onItemClick(position: Int, postInfo: PostInfo) {
    viewModel.changePostSaveState(postInfo.postId)
    postsAdapter.toggleFavorite(position)
  }

  override fun onComment(postInfo: PostInfo, medias: List<String>, currentItemPosition: Int) {
    // currentItemPosition has to be a valid index into medias, or this lookup throws.
    val url = medias[currentItemPosition]
    // An image opens a full-screen pager over all medias, starting at the tapped one; a URL that
    // is neither image nor video does nothing.
    if (url.isImageUrl()) {
      postOverlayView =
          CloseOverlayView(this).apply { setOnClickCloseListener { imageViewer?.dismiss() } }
      // Each image is loaded into the pager's view with Glide as it is shown.
      imageViewer =
          StfalconImageViewer.Builder(this, medias) { imageView, imageUrl ->
                Glide.with(this).load(imageUrl).into(imageView)
              }
              .withStartPosition(currentItemPosition)
              .withOverlayView(postOverlayView)
              .show()
    } else if (url.isVideoUrl()) {
      // Only video opens are tracked here, before the video dialog gets its data.
      analyticsCenter.trackEvent(FeedbackRequest(postInfo.postId, 1))
      // The lower-cased file name of the video URL without its extension (clip.MP4 gives clip),
      // or an empty string.
      videoViewerDialog.setVideo(
          postInfo.postId, url,
          Uri.parse(url)
              .lastPathSegment
              ?.split(".")
              ?.firstOrNull()
              ?.lowercase(Locale.ROOT) ?: "")
    }
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // One detail request per creation; its result arrives through postInfoResult.
    viewModel.getPostDetail(postId)
  }

  override fun onSave(postInfo: PostInfo) {
    // onSave upvotes the post through the view model and leaves the adapter unchanged.
    viewModel.upvotePost(postInfo)
  }
}
