/*
 * Builds a screen for composing a post from a category, text, an optional title, facility tags, an
 * optional poll and up to six picked images or short videos. onViewCreated creates the dialogs,
 * the adapter and the media-picker launcher that the click handlers wired in onLoadData depend on.
 * onPostCreate observes the view model to show the author, the category label and the publish
 * progress. On publish, the category, content and poll are checked first. With no media, the post
 * is submitted at once; otherwise the media goes to the upload dialog, whose callback stores its
 * result in selectedIds before submitPost runs.
 */
package com.obtefen.police.mvvm.view.post

import com.obtefen.police.mvvm.model.data.realm.gender
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.View
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.posts.view.CreatePostRefreshAction
import app.posts.view.CreatePostReloadAction
import app.ui.lists.PostImageAdapter
import app.animation.AttachAnimator
import app.ui.dialog.BaseBindingChatFragment as BaseActivity
import app.ui.dialog.CommonDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityCreatePostBinding
import com.obtefen.police.databinding.ViewPostTagBinding
import ui.decoration.SpacingItemDecoration
import app.dialog.post.ChooseCategoryDialog
import app.dialog.post.ChoosePostTagsDialog
import app.dialog.post.UploadImagesDialog
import app.core.extension.ListResultCallback
import app.core.extension.dpToPx
import app.core.extension.hideKeyboard
import app.core.extension.setStatusBarStyle
import app.core.extension.showKeyboard
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import app.feed.ThreadCategory
import chat.dialogs.LoadingDialog
import app.util.isVideoUri as isVideo
import app.model.Gender
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.PageState
import app.di6.UserSession
import app.tooltip.TooltipHelper
import app.auth.PostViewModel

class CreatePostActivity : BaseActivity<ActivityCreatePostBinding>() {
    lateinit var choosePostFacilityTagsDialog: ChoosePostTagsDialog
    lateinit var confirmDiscardPostDialog: CommonDialogFragment
    /**
     * The text is trimmed, so content made only of spaces or newlines counts as empty for both the
     * discard check and the publish check.
     */
    val contentText: String
        get() = binding.etPostContent.text.trim().toString()
    val viewModel: PostViewModel by viewModel()
    lateinit var chooseCategoryDialog: ChooseCategoryDialog
    lateinit var uploadImagesDialog: UploadImagesDialog
    lateinit var loadingDialog: LoadingDialog
    lateinit var imageActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var postImageAdapter: PostImageAdapter
    /**
     * Hidden poll options are ignored: while the poll view is not VISIBLE this is empty, so any
     * text left in them never reaches the discard check or publishPost.
     */
    val pollOptionTexts: List<String>
        get() = if (isVoteOptionsVisible) {
            binding.voteOptionsView.pollOptions.map { it.content }
        } else {
            emptyList()
        }
    /**
     * Whether a poll is attached depends only on view visibility. It starts GONE in
     * onSetupListeners, and in this class only the ivAddVoteOptions click sets it to VISIBLE.
     */
    val isVoteOptionsVisible: Boolean
        get() = binding.voteOptionsView.visibility == View.VISIBLE

    /**
     * Returns false and asks for confirmation only when there is typed content or a non-empty poll
     * option. Selected media alone does not count, so a post with just images closes at once and
     * returns true.
     */
    override fun isBackPressEnabled(): Boolean {
        hideKeyboard()
        if (contentText.isNotEmpty() || pollOptionTexts.any { it.isNotEmpty() }) {
            confirmDiscardPostDialog.showSafely()
            return false
        } else {
            closeScreen()
            return true
        }
    }

    override fun onViewCreated() {
        chooseCategoryDialog = ChooseCategoryDialog().apply {
            hostFragmentManager = this@CreatePostActivity.supportFragmentManager
        }
        postImageAdapter = PostImageAdapter()
        // Every launch appends to the adapter's current list and then keeps at most six entries,
        // with existing entries first. For example, 4 existing plus 3 accepted gives 7, so the
        // limit toast shows and the last picked item is dropped.
        imageActionResultLauncher = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(),
            ActivityResultCallback<List<Uri>> { uris ->
                val existingUris = postImageAdapter.imageUris.toMutableList()
                // Images are always accepted; videos only when they last between 3 and 20 seconds
                val validUris = uris.filter { uri ->
                    val mimeType =
                        contentResolver.getType(uri)
                    // A null MIME type is not treated as an image and falls through to the video
                    // check.
                    if (mimeType != null && mimeType.startsWith("image")) return@filter true

                    if (isVideo(this@CreatePostActivity, uri)) {
                        // METADATA_KEY_DURATION is in milliseconds. A missing value, unparsable
                        // text or any thrown exception all give 0, which fails the 3000 ms minimum
                        // below.
                        val duration = try {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(this@CreatePostActivity, uri)
                            val durationText = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                            )
                            retriever.release()
                            durationText?.toLongOrNull() ?: 0L
                        } catch (e: Exception) {
                            0L
                        }
                        // Both bounds are inclusive: 3000 and 20000 ms pass, while 2999 or 20001
                        // ms are rejected. The toast shows once for each rejected video.
                        if (duration < 3000 || duration > 20000) {
                            this@CreatePostActivity.showToast(
                                getString(R.string.create_post_video_duration_limitation)
                            )
                            return@filter false
                        }
                        return@filter true
                    }
                    // Items that are neither images nor videos are dropped without a toast.
                    return@filter false
                }
                existingUris.addAll(validUris)
                if (existingUris.size > 6){
                    showToast(getString(R.string.create_post_images_limitation, 6))
                }
                postImageAdapter.imageUris = existingUris.take(6)
                // The whole list is replaced, so the full data set is refreshed rather than single
                // items.
                postImageAdapter.notifyDataSetChanged()
            }
        )
        uploadImagesDialog = UploadImagesDialog().apply {
            hostFragmentManager = this@CreatePostActivity.supportFragmentManager
        }
        confirmDiscardPostDialog = CommonDialogFragment().apply {
            hostFragmentManager = this@CreatePostActivity.supportFragmentManager
        }
        confirmDiscardPostDialog.configureFromResources(
            R.string.create_post_discard_post_title,
            R.string.create_post_discard_post_content,
            R.string.common_ok,
            R.string.common_cancel
        )
        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = this@CreatePostActivity.supportFragmentManager
        }
        choosePostFacilityTagsDialog = ChoosePostTagsDialog().apply {
            hostFragmentManager = this@CreatePostActivity.supportFragmentManager
        }
    }

    override fun onPrepareBinding() {
        // On API 33+ the typed overload is used. Older versions use the untyped call with a safe
        // cast, so an extra of any other type becomes null. With no category here, the user must
        // pick one before publishing is allowed.
        val category = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("intent_category", ThreadCategory::class.java)
        } else {
            intent.getSerializableExtra("intent_category") as? ThreadCategory
        }
        if (category != null) {
            viewModel.selectCategory(category)
        }
    }

    override fun onSetupListeners() {
        with(binding) {
            binding.ivAddVoteOptions.loadImageResource(
                R.drawable.icon_vote
            )
            binding.ivUploadPhoto.loadImageResource(
                R.drawable.icon_photo
            )
            // Three-column grid with 15 dp spacing between the media items.
            rvImages.useGridLayoutManager(
                3
            )
            rvImages.addItemDecoration(SpacingItemDecoration(dpToPx(15), true))
            rvImages.adapter = postImageAdapter
            // The poll starts hidden, so pollOptionTexts is empty until the vote icon is tapped.
            binding.voteOptionsView.visibility = View.GONE
            binding.etPostContent.requestFocus()
        }
    }

    override fun onLoadData() {
        with(binding) {
            tvCancel.onThrottledClick{
                // Cancel reuses the back-press logic and ignores its Boolean result.
                isBackPressEnabled()
            }
            // Checks run in this order: category, then content, then poll. The first failure shows
            // its toast and stops the publish.
            tvPublish.onThrottledClick{
                hideKeyboard()
                if (viewModel.selectedCategory.value == null) {
                    showToast(getString(R.string.create_post_error_no_category))
                    return@onThrottledClick
                }
                if (contentText.isEmpty()) {
                    showToast(getString(R.string.create_post_error_no_content))
                    return@onThrottledClick
                }
                val isPollValid = if (isVoteOptionsVisible) {
                    val options = binding.voteOptionsView.pollOptions
                    // Every shown option must be non-empty. If pollOptions is an empty list, all
                    // returns true, so the poll passes.
                    val allFilled = options.all { it.content.isNotEmpty() }

                    if (!allFilled) {
                        showToast(getString(R.string.create_post_error_not_complete_poll_options))
                    }

                    allFilled
                } else {
                    true
                }
                if (isPollValid) {
                    val images = postImageAdapter.imageUris
                    if (images.isEmpty()){
                        // selectedIds is cleared so that an upload result from an earlier attempt
                        // is not sent with a post that has no media.
                        viewModel.selectedIds = emptyList()
                        submitPost()
                    } else {
                        // With media, publishing continues only when uploadImagesDialog calls
                        // onImagesSelected below.
                        uploadImagesDialog.setImages(images)
                    }
                }
            }
            ivUserAvatar.onThrottledClick{
                viewModel.toggleVisibility()
            }
            llCategory.onThrottledClick{
                // resetSelection is set to false before every show.
                chooseCategoryDialog.resetSelection = false
                chooseCategoryDialog.showSafely()
            }
            binding.flFacilityTags.onThrottledClick{
                choosePostFacilityTagsDialog.showSafely()
            }
            binding.ivAddVoteOptions.onThrottledClick{
                voteOptionsView.visibility = View.VISIBLE
            }
            binding.ivUploadPhoto.onThrottledClick{
                imageActionResultLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                )
            }
            // This runs after media are chosen. The reported values become selectedIds, then the
            // post is submitted with the current title, content and poll.
            uploadImagesDialog.onImagesSelected = { images ->
                viewModel.selectedIds = images
                submitPost()
            }
            confirmDiscardPostDialog.onPositiveCallback = {
                closeScreen()
            }
            // Tags whose map value is true count as selected, in the map's iteration order. The
            // chips are rebuilt from scratch on every dismiss of the tags dialog.
            choosePostFacilityTagsDialog.onDismissCallback = {
                val selectedFacilityTags = viewModel.orderedEntries
                    .filter { it.value }
                    .keys
                if (selectedFacilityTags.isEmpty()) {
                    binding.llEmptyFacilityTag.visibility = View.VISIBLE
                    binding.flexboxLayoutFacilityTags.visibility = View.GONE
                } else {
                    binding.llEmptyFacilityTag.visibility = View.GONE
                    binding.flexboxLayoutFacilityTags.visibility = View.VISIBLE

                    // Old chips are removed first, so reopening the dialog does not stack
                    // duplicates.
                    binding.flexboxLayoutFacilityTags.removeAllViews()
                    selectedFacilityTags.forEach { tag ->
                        val itemBinding = ViewPostTagBinding.inflate(layoutInflater)
                        itemBinding.tvTag.text = getString(R.string.create_post_tags, tag)
                        binding.flexboxLayoutFacilityTags.addView(itemBinding.root)
                    }
                }
            }
        }
    }

    override fun onPostCreate() {
        viewModel.apply {
            // Null states are skipped. When anonymous, any gender other than Male, including a
            // null user, uses the female label and icon. When not anonymous, the author name is
            // the user's name, or null when there is no user.
            visibilityState.observe(this@CreatePostActivity) { isAnonymous ->
                isAnonymous?: return@observe
                val user = chatService.realUserDetail
                binding.apply {
                    tvAuthorName.text = if(isAnonymous) {
                        if (user?.gender == Gender.Male)
                            getString(R.string.common_anonymous_male)
                        else
                            getString(R.string.common_anonymous_female)
                    } else {
                        user?.userName
                    }

                    if (isAnonymous) {
                        ivUserAvatar.loadImageResource(
                            if (chatService.realUserDetail?.gender == Gender.Male)
                                R.drawable.icon_male
                            else
                                R.drawable.icon_female
                        )
                    }else {
                        // The remote picture is loaded only when it is non-null; otherwise the
                        // placeholder drawable is shown.
                        if (chatService.realUserDetail?.picture != null) {
                            imageLoader.loadImage(
                                ivUserAvatar,
                                chatService.realUserDetail?.picture
                            )
                        }else {
                            ivUserAvatar.loadImageResource(
                                R.drawable.icon_avatar_placeholder
                            )
                        }
                    }

                    ivOfficialBadge.loadImageResource(
                        R.drawable.icon_accreditation_active
                    )
                    // The badge appears only for a non-anonymous user whose official flag is true.
                    ivOfficialBadge.visibility = if (!isAnonymous && user?.official == true) View.VISIBLE else View.GONE

                    }
            }
            selectedCategory.observe(this@CreatePostActivity) { category ->
                    binding.tvCategory.apply {
                        // With no category, the placeholder text is shown in colorPrimaryDark.
                        // Otherwise textColor must be a string that Color.parseColor accepts,
                        // since it throws IllegalArgumentException on an unknown format.
                        text = category?.title ?: getString(R.string.create_post_choose_category)
                        setTextColor( if (category == null)
                            getColor(R.color.colorPrimaryDark)
                        else
                            Color.parseColor(category.textColor))
                    }
            }
            postInfoUpdate.observe(this@CreatePostActivity) { result ->
                when (result) {
                    is PageState.Loading -> {
                        // Loading shows the blocking dialog. Each later outcome dismisses it
                        // first.
                        loadingDialog.showSafely()
                    }
                    is PageState.Loaded -> {
                        loadingDialog.dismissIfShowing()
                        // A successful publish leaves the screen through closeScreen, so the
                        // task-root navigation also applies here.
                        closeScreen()
                    }
                    is PageState.Failed -> {
                        loadingDialog.dismissIfShowing()
                        // On failure the screen and everything entered stay in place, so
                        // publishing can be tried again.
                        showToast(result.message)
                    }
                }
            }
        }
    }

    override fun onInitialize() {
        setStatusBarStyle(
            ContextCompat.getColor(application, android.R.color.white),
            true,
            ContextCompat.getColor(application, R.color.colorPrimary),
            true
        )
    }

    fun closeScreen() {
        // When no activity sits below this one in its task, the main screen is opened before
        // finishing, so finishing does not leave the task empty.
        if (isTaskRoot) {
            Navigation.navigator.openMain(
                this@CreatePostActivity
            )
        }
        finish()
        // Uses a blank enter animation with a slide-out to the bottom as this screen closes.
        overridePendingTransition(R.anim.anim_nothing, R.anim.anim_bottom_slide_out)
    }

    fun submitPost() {
        // A blank title is sent as null. Poll options are sent only when the poll is visible;
        // otherwise an empty list is passed with the false flag.
        viewModel.publishPost(
            binding.etPostTitle.text.trim().toString().takeIf { it.isNotEmpty() },
            contentText,
            isVoteOptionsVisible,
            pollOptionTexts
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tooltip on the avatar is shown only the first time
        if(chatService.sharedPreferences.getBoolean(
                UserSession.KEY_SHOW_TOOLTIP_CREATE_POST,
                false
            ).not()) {
            chatService.sharedPreferences.edit(commit = true) {
                putBoolean(UserSession.KEY_SHOW_TOOLTIP_CREATE_POST, true)
            }
            // The tooltip is anchored below the avatar, with two actions that each receive this
            // activity.
            TooltipHelper.showTooltip(
                binding.ivUserAvatar,
                AttachAnimator.Gravity.BOTTOM,
                CreatePostRefreshAction(this),
                CreatePostReloadAction(this)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The keyboard request is posted to the content field with a 500 ms delay. It runs on
        // every onStart, so returning to this screen reopens the keyboard as well.
        binding.etPostContent.postDelayed(
            {
                showKeyboard(binding.etPostContent)
            }, 500
        )
    }
}
