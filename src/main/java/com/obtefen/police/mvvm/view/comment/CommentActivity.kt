/*
 * Shows one post above its paged comments in a single reversed list and lets the user write a
 * comment, optionally with one picked image. The post comes from getPostDetail through
 * postInfoResult into postsAdapter, and comments stream from getPostComments into commentAdapter;
 * both adapters share one RecyclerView through a ConcatAdapter. postId and category, read from the
 * intent, key every view-model call, and fileName holds the attached image between picking, upload
 * and posting. Whenever chatService.bucketDetail is non-null, the input is disabled and every
 * write action shows a dialog built from that detail instead. Successful writes, edits and
 * favorite-dialog dismissals all end in a refresh of commentAdapter.
 */
package com.obtefen.police.mvvm.view.comment

import com.obtefen.police.mvvm.model.data.realm.gender
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.AttachAnimator
import app.auth.PostViewModel
import app.core.extension.dpToPx
import app.core.extension.hideKeyboard
import app.core.extension.isImageUrl
import app.core.extension.isVideoUrl
import app.core.extension.registerActivityResult
import app.core.extension.showToast
import app.dialog.post.EditCommentDialog
import app.dialog.post.EditPostDialog
import app.dialog.post.FavoriteListDialog
import app.dialog.post.UploadImagesDialog
import app.dialog.post.VideoViewerDialog
import app.feed.FacilityFilter
import app.feed2.PostActionListener
import ui.decoration.SpacingItemDecoration
import app.model.Gender
import app.notification2.CommentListAdapter
import app.pages.PageState
import app.playlist.PostPlaylistItem
import app.request.FeedbackRequest
import app.di6.UserSession as ChatService
import app.tooltip.TooltipHelper
import app.ui.comment.CommentActivityRefreshAction
import app.ui.comment.CommentActivityReloadAction
import app.ui.comment.CommentItemListener
import app.ui.comment.ImageViewerDismissAction
import app.ui.dialog.BaseBindingChatFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.lists.PostListAdapter
import app.ui.navigation.Navigation
import app.ui.overlay.CloseOverlayView
import chat.dialogs.LoadingDialog
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.ActivityCommentBinding
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.Votes
import com.obtefen.police.util.getFullDescription
import com.obtefen.police.util.getSimpleDescription
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class CommentActivity : BaseBindingChatFragment<ActivityCommentBinding>(), CommentItemListener, PostActionListener {

    /**
     * Passed into postsAdapter as well, so post actions from the adapter and from this screen
     * share one view model and its result streams.
     */
    val commentViewModel: PostViewModel by viewModel()

    private lateinit var commentAdapter: CommentListAdapter
    private lateinit var imageActionLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var uploadImagesDialog: UploadImagesDialog
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var editCommentDialog: EditCommentDialog
    private lateinit var bucketDetailDialog: CommonDialogFragment
    lateinit var imageViewer: StfalconImageViewer<String>
    private lateinit var postOverlayView: CloseOverlayView
    private lateinit var postsAdapter: PostListAdapter
    private lateinit var editPostDialog: EditPostDialog
    private lateinit var videoViewerDialog: VideoViewerDialog
    private lateinit var favoriteListDialog: FavoriteListDialog

    private var category: String = ""
    /**
     * Missing extras fall back to an empty string.
     */
    private var postId: String = ""
    /**
     * Defaults to true when the extra is absent; only used to configure commentAdapter.
     */
    private var isAnonymousPost: Boolean = true
    /**
     * Empty means no image is attached; it is set from the upload dialog's result, not from the
     * picker itself.
     */
    private var fileName: String = ""

    override fun onPrepareBinding() {
        category = intent.getStringExtra("intent_category") ?: ""
        postId = intent.getStringExtra("intent_post_id") ?: ""
        isAnonymousPost = intent.getBooleanExtra("intent_is_anonymous_post", true)
    }

    override fun onViewCreated() {
        commentAdapter = CommentListAdapter(this, isAnonymousPost)
        // Only the first picked URI is used: it is previewed at once and handed to the upload
        // dialog, which later reports the uploaded name through onImagesSelected.
        imageActionLauncher = registerActivityResult { uriList ->
            uriList.firstOrNull()?.let { uri ->
                binding.ivImageUploaded.loadImageUrl(uri.toString())
                uploadImagesDialog.setImages(listOf(uri))
            }
        }
        uploadImagesDialog = UploadImagesDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        editCommentDialog = EditCommentDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        bucketDetailDialog = CommonDialogFragment().apply {
            hostFragmentManager = supportFragmentManager
        }

        // This screen is the adapter's action listener, so the PostActionListener overrides below
        // handle every tap on the post card.
        postsAdapter = PostListAdapter(lifecycleScope, commentViewModel, this, showActions = true)

        editPostDialog = EditPostDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        videoViewerDialog = VideoViewerDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        favoriteListDialog = FavoriteListDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
    }

    override fun onSetupListeners() {
        with(binding) {
            ivBack.onThrottledClick { isBackPressEnabled() }
            ivUserAvatar.onThrottledClick {
                commentViewModel.toggleVisibility()
            }

            ivSend.onThrottledClick {
                // When a bucket detail exists, the explanatory dialog is shown and nothing is
                // sent.
                if (showBucketDetailIfNeeded()) return@onThrottledClick

                val comment = etComment.text.toString().trim()
                // The trimmed text and current fileName are sent as they are; the field is cleared
                // immediately, but the image preview and fileName are only cleared when
                // commentResult reports Loaded.
                commentViewModel.postComment(category, postId, comment, fileName)
                hideKeyboard()
                etComment.setText(null)
                etComment.clearFocus()
            }

            ivUploadImage.onThrottledClick {
                if (showBucketDetailIfNeeded()) return@onThrottledClick

                imageActionLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }

            ivDeleteImage.onThrottledClick {
                binding.llImageUploaded.visibility = View.GONE
                fileName = ""
            }

            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs for every edit, including setText(null) after sending, so the icon
                    // returns to the inactive drawable once the field is emptied.
                    ivSend.loadImageResource(
                        if (s.isNullOrEmpty()) R.drawable.icon_send else R.drawable.icon_send_active
                    )
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // Makes the preview row visible and stores the first reported name, or an empty string
            // if the list is empty.
            uploadImagesDialog.onImagesSelected = { uriList ->
                binding.llImageUploaded.visibility = View.VISIBLE
                fileName = uriList.firstOrNull() ?: ""
            }

            editCommentDialog.onNeutralListener = { sequence ->
                if (!showBucketDetailIfNeeded()) {
                    // Converts the dialog's sequence into the number shown in the mention text;
                    // with 10 loaded comments and sequence 3 the mention is 7.
                    val mention = commentAdapter.itemCount - sequence

                    val existingText = etComment.text.toString().trim()
                    val newText = getString(R.string.comment_mention_display_position, mention)
                    // Appends the mention after any existing text with a single space; an empty
                    // field yields a leading space.
                    etComment.setText(listOf(existingText, newText).joinToString(" "))
                }
            }

            // Refreshes the comment list after the edit dialog's positive action.
            editCommentDialog.onPositiveCallback = {
                refreshCommentAdapter()
            }

            favoriteListDialog.onDismissCallback = {
                refreshCommentAdapter()
            }
        }
    }

    override fun onLoadData() {
        with(binding) {
            ivBack.loadImageResource(R.drawable.icon_back)
            ivUploadImage.loadImageResource(R.drawable.icon_upload_image)
            ivDeleteImage.loadImageResource(R.drawable.icon_delete_image)

            // reverseLayout puts adapter position 0 at the bottom, so the first comment sits
            // nearest the input bar and the post, as the last item, sits at the top.
            rvComments.layoutManager = LinearLayoutManager(this@CommentActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
                this.reverseLayout = true
                this.stackFromEnd = true
            }
            // Comments come first and the single post last in adapter order, which the reverse
            // layout turns into post-on-top.
            rvComments.adapter = ConcatAdapter(commentAdapter, postsAdapter)

            rvComments.addItemDecoration(SpacingItemDecoration(dpToPx(5), true))
            lifecycleScope.launch {
                // Only changes of the refresh state pass through, so append and prepend updates do
                // not repeat the error toast.
                commentAdapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .collect {
                        when (val refreshState = it.refresh) {
                            is LoadState.NotLoading, LoadState.Loading -> Unit
                            is LoadState.Error -> {
                                // The toast is shown only while resumed is true; refresh errors
                                // that arrive in the background are dropped.
                                if (resumed) this@CommentActivity.showToast(refreshState.error.message)
                            }
                        }
                    }
            }

            swipeRefreshLayout.setOnRefreshListener {
                refreshCommentAdapter()
            }

            // A non-null bucket detail disables typing and focus, and replaces the default hint
            // with its short description.
            val bucketDetail = chatService.bucketDetail
            etComment.isEnabled = bucketDetail == null
            etComment.isFocusable = bucketDetail == null
            etComment.isFocusableInTouchMode = bucketDetail == null
            etComment.hint = bucketDetail?.getSimpleDescription(this@CommentActivity)
                ?: TorletiaApplication.application.getString(R.string.comment_reply_hint)
        }
    }

    override fun onPostCreate() {
        lifecycleScope.launch {
            // Each PagingData emitted for this post replaces the adapter's data, and the
            // pull-to-refresh spinner is turned off in the same collector.
            commentViewModel.getPostComments(postId)
                .collect {
                    commentAdapter.submitData(it)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
        }

        // A null visibility state is ignored; otherwise the avatar, input background and text
        // color all switch together between the anonymous and named look.
        commentViewModel.visibilityState.observe(this) { isAnonymous ->
            isAnonymous ?: return@observe

            binding.ivUserAvatar.run {
                if (isAnonymous) {
                    // Only Gender.Male picks the male icon; any other value, including a missing
                    // user detail, picks the female icon.
                    val resource = when (chatService.realUserDetail?.gender) {
                        Gender.Male -> R.drawable.icon_male
                        else -> R.drawable.icon_female
                    }
                    loadImageResource(resource)
                } else {
                    // Falls back to the placeholder when the real user has no picture.
                    if (chatService.realUserDetail?.picture != null) {
                        imageLoader.load(this, chatService.realUserDetail?.picture)
                    } else {
                        loadImageResource(R.drawable.icon_avatar_placeholder)
                    }
                }
            }

            binding.clComment.background = ContextCompat.getDrawable(
                TorletiaApplication.application,
                if (isAnonymous) R.drawable.background_color_accent_border_2dp_color_primary_dark_corner_20dp
                else R.drawable.background_white_border_2dp_color_primary_dark_corner_20dp
            )
            binding.etComment.setTextColor(
                ContextCompat.getColor(
                    TorletiaApplication.application,
                    if (isAnonymous) android.R.color.white else R.color.colorGray2
                )
            )
        }

        // Drives the send flow: the loading dialog covers the request, success clears the attached
        // image and reloads comments, and failure shows the message.
        commentViewModel.commentResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    binding.llImageUploaded.visibility = View.GONE
                    fileName = ""
                    refreshCommentAdapter()
                }
                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    showToast(state.message.toString())
                }
            }
        }

        commentViewModel.sendAnswersResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> Unit
                is PageState.Loaded -> Unit
                is PageState.Failed -> Unit
            }
        }

        // A deleted post swaps the list for the empty view; otherwise the post becomes the only
        // item of postsAdapter and the comment bar is hidden when the post is detented.
        commentViewModel.postInfoResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }
                is PageState.Loaded -> {
                    val postInfo = state.data
                    loadingDialog.dismissIfShowing()

                    if (postInfo.isDeleted) {
                        binding.llEmpty.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.visibility = View.GONE
                    } else {
                        binding.llEmpty.visibility = View.GONE
                        binding.swipeRefreshLayout.visibility = View.VISIBLE
                        // The adapter's list is replaced wholesale, so notifyDataSetChanged is
                        // used rather than a per-item notification.
                        postsAdapter.posts = listOf(postInfo)
                        postsAdapter.notifyDataSetChanged()

                        // The avatar tooltip is shown only once.
                        if (!postInfo.isDetented) {
                            val keyShowTooltipComment = ChatService.KEY_SHOW_TOOLTIP_COMMENT
                            if (!chatService.sharedPreferences.getBoolean(keyShowTooltipComment, false)) {
                                // commit = true writes the flag synchronously before the tooltip
                                // appears.
                                chatService.sharedPreferences.edit(commit = true) {
                                    putBoolean(keyShowTooltipComment, true)
                                }
                                TooltipHelper.showTooltip(
                                    binding.ivUserAvatar,
                                    AttachAnimator.Gravity.RIGHT,
                                    CommentActivityRefreshAction(this),
                                    CommentActivityReloadAction(this)
                                )
                            }
                        }

                        // A detented post hides the comment input bar and shows its notice in its
                        // place.
                        binding.babCommentSection.visibility =
                            if (postInfo.isDetented) View.GONE else View.VISIBLE
                        binding.llPostIsDetented.visibility =
                            if (postInfo.isDetented) View.VISIBLE else View.GONE
                    }
                }
                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    showToast(state.message)
                }
            }
        }

        commentViewModel.voteOptionResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> Unit
                is PageState.Loaded -> {
                    // A successful vote reloads the post, which comes back through postInfoResult
                    // and re-renders the card, showing the loading dialog again meanwhile.
                    commentViewModel.getPostDetail(postId)
                }
                is PageState.Failed -> Unit
            }
        }

        commentViewModel.saveStateResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> Unit
                is PageState.Loaded -> {
                    // Only a favorited result updates the favorite list dialog; unfavoriting
                    // changes nothing here.
                    if (state.data.isFavorited) {
                        favoriteListDialog.updateItem(
                            PostPlaylistItem(state.data.postId)
                        )
                    }
                }
                is PageState.Failed -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on postId already having been read from the intent; with an empty id the request
        // is still made.
        commentViewModel.getPostDetail(postId)
    }

    /**
     * The dialog keeps the position and comment so its neutral callback can return a sequence for
     * the mention text.
     */
    override fun onEdit(position: Int, commentInfo: CommentInfo) {
        editCommentDialog.position = position
        editCommentDialog.commentInfo = commentInfo
        editCommentDialog.showSafely()
    }

    override fun onImageClick(position: Int, images: List<String>) {
        showImageViewer(position, images)
    }

    override fun onAvatarClick(avatarImageView: ImageView, commentInfo: CommentInfo) {
        Navigation.navigator.openUserProfile(this, commentInfo.authorId, commentInfo.isAnonymous, avatarImageView)
    }

    /**
     * The server call and the local change happen together: the snapshot item is changed in place
     * and redrawn without waiting for a response. An upvote of 4 becomes 5 on upvote and 3 on
     * removal; a null snapshot entry is skipped.
     */
    override fun onUpvote(position: Int, commentId: String, isUpvote: Boolean) {
        commentViewModel.upvoteComment(commentId, isUpvote)

        commentAdapter.snapshot()[position]?.apply {
            isUpvoted = isUpvote
            upvote += (if (isUpvote) 1 else -1)
            commentAdapter.notifyItemChanged(position)
        }
    }

    /**
     * A new overlay is created for each viewer, and the viewer is kept in a field that other code
     * can reach.
     */
    private fun showImageViewer(position: Int, images: List<String>) {
        postOverlayView = CloseOverlayView(this).apply {
            setOnClickCloseListener(ImageViewerDismissAction(this@CommentActivity))
        }
        imageViewer = StfalconImageViewer.Builder<String>(this, images) { view, url ->
            view.loadImageUrl(url)
        }
            .withStartPosition(position)
            .withOverlayView(postOverlayView)
            .show()
    }

    /**
     * Sends the save-state change and flips the favorite on the local post at once; the result
     * arrives through saveStateResult.
     */
    override fun onItemClick(position: Int, postInfo: PostInfo) {
        commentViewModel.changePostSaveState(postInfo.postId)
        postsAdapter.toggleFavorite(position)
    }

    override fun onPin(postInfo: PostInfo) {
    }

    /**
     * Opens the paged post list for the given filter, passing false as the third argument.
     */
    override fun onShare(item: FacilityFilter) {
        Navigation.navigator.openPostsPaging(this, item, false)
    }

    override fun onLike(postInfo: PostInfo) {
    }

    /**
     * Forwards the post to upvotePost on the view model.
     */
    override fun onSave(postInfo: PostInfo) {
        commentViewModel.upvotePost(postInfo)
    }

    /**
     * The URL at position decides the action: images open the viewer over the whole media list at
     * that position, videos are tracked and opened in the video dialog, and any other URL does
     * nothing.
     */
    override fun onComment(postInfo: PostInfo, medias: List<String>, position: Int) {
        val url = medias[position]
        when {
            url.isImageUrl() -> showImageViewer(position, medias)
            url.isVideoUrl() -> {
                analyticsCenter.trackEvent(FeedbackRequest(postInfo.postId, 1))
                val uri = Uri.parse(url)
                // Takes the last path segment up to its first dot and lowercases it; for a segment
                // such as Clip.Final.MP4 this gives clip, and a URI without a path segment gives
                // an empty string.
                val fileNameWithoutExtension =
                    uri.lastPathSegment
                        ?.split(".")
                        ?.firstOrNull()
                        ?.lowercase(Locale.ROOT) ?: ""
                videoViewerDialog.setVideo(postInfo.postId, url, fileNameWithoutExtension)
            }
        }
    }

    /**
     * Hands the post to the edit dialog.
     */
    override fun onOpen(postInfo: PostInfo) {
        editPostDialog.setPostInfo(postInfo)
    }

    /**
     * Despite its name, opens the author's profile, respecting the post's anonymous flag.
     */
    override fun loadImage(avatarImageView: ImageView, postInfo: PostInfo) {
        Navigation.navigator.openUserProfile(
            this,
            postInfo.author.userId,
            postInfo.isAnonymous,
            avatarImageView
        )
    }

    /**
     * Sends the vote and updates the adapter's poll locally; success later reloads the post
     * through voteOptionResult.
     */
    override fun onVote(position: Int, option: Votes.Option) {
        commentViewModel.voteOption(option.id)
        postsAdapter.voteOption(position, option)
    }

    override fun onLinkOpen(uri: Uri) {
        Navigation.navigator.openLink(this, uri)
    }

    /**
     * Returns true, after showing the dialog with the full bucket description, whenever a bucket
     * detail exists; callers use that to stop their action. Returns false without showing anything
     * otherwise.
     */
    private fun showBucketDetailIfNeeded(): Boolean {
        val bucketDetail = chatService.bucketDetail ?: return false
        bucketDetailDialog.configureFromStrings(
            TorletiaApplication.application.getString(R.string.bucket_detail_title),
            bucketDetail.getFullDescription(TorletiaApplication.application),
            TorletiaApplication.application.getString(R.string.common_ok),
            null
        )
        bucketDetailDialog.showSafely()
        return true
    }

    /**
     * Shared by the swipe gesture, dialog callbacks and successful posting so that all of them
     * reload comments the same way.
     */
    private fun refreshCommentAdapter() {
        commentAdapter.refresh()
    }
}
