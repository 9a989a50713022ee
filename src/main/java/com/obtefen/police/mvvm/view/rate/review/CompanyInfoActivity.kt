/*
 * Shows one company's details, its rating comments and its posts in a single scrolling screen.
 * onViewCreated builds the adapters and dialogs, and it must run before onSetupListeners and
 * onLoadData, which read those lateinit fields. onCreate asks ReviewViewModel for the company and
 * its comments, and the observers registered in onPostCreate render the resulting PageState
 * values. handleCompanyResult copies a loaded company into selectedCompany, which redraws the
 * header, and then starts CompanyPostsLoader. Adapter callbacks forward user actions to the view
 * models and patch the visible rows at once. The pendingRefresh flag defers a post reload until
 * the next onResume.
 */
package com.obtefen.police.mvvm.view.rate.review

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.dialog.BaseBindingChatFragment
import androidx.lifecycle.lifecycleScope
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityCompanyInfoBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.Votes
import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import app.ui.lists.CompanyCommentAdapter
import app.ui.lists.CompanyCommentListener
import companylist.CompanyPostsLoader
import companylist.ImageViewerCloser
import app.dialog.post.EditPostDialog
import app.dialog.post.FavoriteListDialog
import app.dialog.post.VideoViewerDialog
import app.image2.ImageBinder
import event2.FlowListener
import event2.GeneralFlowBus
import extension.applyPadding
import app.core.extension.isImageUrl
import app.core.extension.isVideoUrl
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import app.playlist.PostPlaylistItem as FavoritePost
import app.feed.FacilityFilter
import app.request.FeedbackRequest
import ui.gallery.ImagePreviewConfig
import app.loader.CachedLoader
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.overlay.CloseOverlayView
import app.pages.PageState
import app.feed2.PostActionListener
import app.notification2.PostAdapter
import app.auth.PostViewModel
import app.auth.ReviewViewModel

class CompanyInfoActivity : BaseBindingChatFragment<ActivityCompanyInfoBinding>(),
    CompanyCommentListener,
    PostActionListener, FlowListener {
    /**
     * Supplies the first section of the ConcatAdapter, so comments are listed above posts.
     */
    private lateinit var companyCommentAdapter: CompanyCommentAdapter
    /**
     * Holds the viewer from the most recent image tap; each tap replaces it.
     */
    lateinit var imageViewer: CachedLoader<String>
    /**
     * Recreated on every image tap so each viewer gets its own close control.
     */
    private lateinit var postOverlayView: CloseOverlayView
    private lateinit var videoViewerDialog: VideoViewerDialog
    lateinit var postPagingAdapter: PostAdapter
    private lateinit var editPostDialog: EditPostDialog
    private lateinit var favoriteListDialog: FavoriteListDialog
    /**
     * Set by markPendingRefresh and cleared in onResume, so each request reloads the posts exactly
     * once, on the next resume.
     */
    private var pendingRefresh = false
    private val companyViewModel: ReviewViewModel by viewModel()
    /**
     * Stays empty when the intent has no "intent_id" extra, and the fetch calls still receive that
     * empty id.
     */
    private var companyId: String = ""
    val postViewModel: PostViewModel by viewModel()

    override fun onIdle() {
    }

    override fun isChatroomScreen(): Boolean {
        return true
    }

    override fun onPostCreate() {
        // A loaded result is pushed into selectedCompany by handleCompanyResult, which in turn
        // fires the observer below.
        companyViewModel.companyResult.observe(this, ::handleCompanyResult)
        // A null company leaves the header showing whatever it showed before.
        companyViewModel.selectedCompany.observe(this) { company ->
            company?.apply {
                binding.tvName.text = name
                binding.tvAddress.text = address
                binding.tvPhone.text = tel

                // isFirstLaunch chooses between the company's own rate and count and the Google
                // figures, and the Google icon is visible only with the latter.
                if (chatService.isFirstLaunch) {
                    // The formatted rate text is parsed back with toFloat for the rating bar, so
                    // the resource format must yield a plain number: "4.5" gives a 4.5-star bar,
                    // while other text throws NumberFormatException.
                    val rateText = getString(R.string.company_review_rate_format, rate)
                    binding.tvRate.text = rateText
                    binding.rbRatingBar.rating = rateText.toFloat()
                    binding.tvRateCount.text =
                        getString(R.string.company_review_rate_count, rateCount)
                    binding.ivIconGoogle.visibility = View.GONE

                } else {
                    val rateText = getString(R.string.company_review_rate_format, googleRate)
                    binding.tvRate.text = rateText
                    binding.rbRatingBar.rating = rateText.toFloat()
                    binding.tvRateCount.text =
                        getString(R.string.company_review_rate_count, googleRateCount)
                    binding.ivIconGoogle.visibility = View.VISIBLE
                }
            }
        }

        companyViewModel.companyComments.observe(this, ::handleCommentsResult)

        // Only Loaded reacts; Loading and Failed leave the screen unchanged.
        postViewModel.saveStateResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {
                }

                is PageState.Loaded -> {
                    // A freshly favorited post opens the favorite list picker
                    if (state.data.isFavorited) {
                        favoriteListDialog.updateItem(FavoritePost(state.data.postId))
                    }
                }

                is PageState.Failed -> {
                }
            }
        }
    }

    override fun onPrepareBinding() {
        companyId = intent.getStringExtra("intent_id") ?: ""
    }

    override fun onSetupListeners() {
        binding.run {
            ivBack.loadImageResource(R.drawable.icon_back)
            // One span makes the grid behave as a single-column list.
            rvHospitalRate.useGridLayoutManager(1)
            rvHospitalRate.adapter = ConcatAdapter(companyCommentAdapter, postPagingAdapter)
            rvHospitalRate.applyPadding(top = 15, bottom = 15)
        }
    }

    override fun onLoadData() {
        binding.ivBack.onThrottledClick {
            isBackPressEnabled()
        }

        binding.tvAddress.onThrottledClick {
            // Works only after a company has loaded; the address is URI-encoded into a geo query
            // and sent only to the Google Maps package.
            companyViewModel.selectedCompany.value?.address?.let { address ->
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}")).apply {
                    setPackage("com.google.android.apps.maps")
                    // When no activity can handle the intent, for example when Maps is missing,
                    // the tap does nothing.
                    if (resolveActivity(packageManager) != null) {
                        Navigation.navigator.startActivitySafely(
                            this@CompanyInfoActivity,
                            this,
                            R.anim.anim_right_slide_in,
                            R.anim.anim_right_slide_out
                        )
                    }
                }
            }
        }

        binding.tvPhone.onThrottledClick {
            companyViewModel.selectedCompany.value?.tel?.let { phone ->
                Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    data = Uri.parse("tel:${phone}")
                    if (resolveActivity(packageManager) != null) {
                        Navigation.navigator.startActivitySafely(
                            this@CompanyInfoActivity,
                            this,
                            R.anim.anim_right_slide_in,
                            R.anim.anim_right_slide_out
                        )
                    }
                }
            }
        }

        // Reloads posts after an edit is confirmed so the list shows the changed post.
        editPostDialog.onPositiveCallback = {
            refreshPosts()
        }

        // Reloads posts after the favorite list closes so saved states match the server.
        favoriteListDialog.onDismissCallback = {
            refreshPosts()
        }
    }

    override fun onViewCreated() {

        companyCommentAdapter = CompanyCommentAdapter(this)
        // Receives this screen as its click listener, which routes post actions to the overrides
        // below.
        postPagingAdapter = PostAdapter(
            lifecycleScope = lifecycleScope,
            viewModel = postViewModel,
            onClickListener = this@CompanyInfoActivity
        )
        // Each dialog is bound to this activity's fragment manager so it can show itself later.
        videoViewerDialog = VideoViewerDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        editPostDialog = EditPostDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        favoriteListDialog = FavoriteListDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
    }

    override fun observeNetworkStatus() {
        super.observeNetworkStatus()
        // Registers this screen on GeneralFlowBus only after the base network observation is set
        // up.
        GeneralFlowBus.initListener(this, this)
    }

    private fun handleCompanyResult(state: PageState<Company>) {
        when (state) {
            is PageState.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.clContent.visibility = View.GONE
            }

            is PageState.Loaded -> {
                binding.progressBar.visibility = View.GONE
                val company = state.data
                binding.clContent.visibility = View.VISIBLE
                // Assigning the value makes the selectedCompany observer redraw the header.
                companyViewModel.selectedCompany.value = company
                companyViewModel.updateTimestamp(company.companyId)

                // launchWhenCreated suspends the loader whenever the lifecycle falls below
                // CREATED.
                lifecycleScope
                    .launchWhenCreated { CompanyPostsLoader(this@CompanyInfoActivity, company).load() }
            }

            is PageState.Failed -> {
                binding.progressBar.visibility = View.GONE
                // On failure the content area is still shown, with whatever it already held,
                // alongside the error toast.
                binding.clContent.visibility = View.VISIBLE
                showToast(state.message)
            }
        }
    }

    private fun handleCommentsResult(state: PageState<List<CompanyComment>>) {
        when (state) {
            is PageState.Loading -> {
            }

            is PageState.Loaded -> {
                // submitList replaces the comment section.
                companyCommentAdapter.submitList(state.data)
            }

            is PageState.Failed -> {
            }
        }
    }

    private fun refreshPosts() {
        postPagingAdapter.refresh()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // Cleared before refreshing so that a second resume does not reload again.
            pendingRefresh = false
            refreshPosts()
        }
    }

    override fun onVote(position: Int, option: Votes.Option) {
        // The vote goes to the view model and is applied to the row at the same time, without
        // waiting for a reply.
        postViewModel.voteOption(option.id)
        postPagingAdapter.applyVote(position, option)
    }

    override fun onComment(
        postInfo: PostInfo,
        medias: List<String>,
        position: Int,
    ) {
        // position must index into medias, or this throws IndexOutOfBoundsException.
        val mediaUrl = medias[position]
        // URLs that are neither image nor video fall through every branch and are ignored.
        when {
            mediaUrl.isImageUrl() -> {
                postOverlayView = CloseOverlayView(this@CompanyInfoActivity).apply {
                    // The overlay's close button shuts the viewer through ImageViewerCloser.
                    setOnClickCloseListener(ImageViewerCloser(this@CompanyInfoActivity))
                }

                val config = ImagePreviewConfig(
                    images = medias,
                    listener = ImageBinder { imageView, url -> app.image.loadImageUrl(this, imageView, url) }
                ).apply {
                    currentPosition = position
                    anchorView = postOverlayView
                }
                val viewer = CachedLoader(
                    this@CompanyInfoActivity,
                    config,
                )
                // The viewer is only shown when there are images to display
                if (config.images.isNotEmpty()) {
                    viewer.viewerDialog.animateOpen = true
                    viewer.viewerDialog.dialog.show()
                } else {
                    Log.w(
                        getString(R.string.library_name),
                        "Images list cannot be empty! Viewer ignored."
                    )
                }
                // Stored even when the list was empty and nothing was shown.
                imageViewer = viewer

            }

            mediaUrl.isVideoUrl() -> {
                // Records a type 1 event keyed by the post id before the video opens.
                analyticsCenter.trackEvent(
                    FeedbackRequest(
                        name = postInfo.postId,
                        type = 1
                    )
                )

                // The id is the last path segment up to its first dot, lowercased:
                // ".../Clip.Final.mp4" yields "clip". A URL with no path segment yields "".
                val mediaName = Uri.parse(mediaUrl).lastPathSegment
                    ?.split(".")
                    ?.firstOrNull()
                    ?.lowercase()
                    ?: ""
                videoViewerDialog.setVideo(
                    postId = postInfo.postId,
                    videoUrl = mediaUrl,
                    videoId = mediaName
                )

            }
        }
    }

    override fun onOpen(postInfo: PostInfo) {
        // Hands the post to the edit dialog; a confirm there triggers refreshPosts.
        editPostDialog.setPostInfo(postInfo)
    }

    override fun onPin(postInfo: PostInfo) {
        // Logs "read_comment" before opening the comments screen for the post's category and id.
        postViewModel.sendPostAnalyticsLogs(postId = postInfo.postId, type = "read_comment")
        Navigation.navigator.openComments(
            context = this,
            category = postInfo.category,
            postId = postInfo.postId,
            isAnonymousPost = postInfo.isAnonymous
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both requests start here, and their results arrive through the observers added in
        // onPostCreate.
        companyViewModel.fetchCompany(companyId)
        companyViewModel.fetchComments(companyId)
    }

    override fun onCommentLike(
        position: Int,
        rateId: Long,
        liked: Boolean,
    ) {
        // The like goes to the view model, and the row is updated at once rather than after a
        // reply.
        companyViewModel.likeComment(rateId, liked)

        // Update the shown comment right away
        val currentComment = companyCommentAdapter.currentList[position] as CompanyComment?
        currentComment?.let { comment ->
            comment.liked = liked
            // A like adds one and an unlike removes one: 7 likes become 8 on like and 6 on unlike.
            comment.likes = if (liked) comment.likes + 1 else comment.likes - 1
            companyCommentAdapter.notifyItemChanged(position)
        }
    }

    override fun onItemClick(position: Int, postInfo: PostInfo) {
        // Flips the local favorite mark at once; the server result comes back through
        // saveStateResult, where a favorited post updates the favorite list dialog.
        postViewModel.changePostSaveState(postInfo.postId)
        postPagingAdapter.toggleFavorite(position)
    }

    override fun onShare(filter: FacilityFilter) {

    }

    override fun onSave(postInfo: PostInfo) {
        // onSave forwards the post to upvotePost.
        postViewModel.upvotePost(postInfo)
    }

    override fun markPendingRefresh() {
        // Only sets the flag; the actual reload waits for onResume.
        pendingRefresh = true
    }

    override fun onLinkOpen(uri: Uri) {
        Navigation.navigator.openLink(
            context = this@CompanyInfoActivity,
            uri = uri
        )
    }

    override fun onLike(postInfo: PostInfo) {
        // Only logs a "read" event; nothing on screen changes.
        postViewModel.sendPostAnalyticsLogs(postId = postInfo.postId, type = "read")
    }

    override fun loadImage(view: ImageView, postInfo: PostInfo) {
        // Opens the author's profile and passes the tapped view to the navigator.
        Navigation.navigator.openUserProfile(
            context = this,
            userId = postInfo.author.userId,
            isMyself = postInfo.isAnonymous,
            view = view
        )
    }
}
