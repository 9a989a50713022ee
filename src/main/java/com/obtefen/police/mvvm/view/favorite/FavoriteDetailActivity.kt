/*
 * Shows the entries of one saved playlist, which it reads from the launching intent under
 * "intent_playlist_data". The playlist's id goes to PlaylistViewModel, and its
 * playlistEntityResponse drives a loading dialog, the header (name, private badge, item count) and
 * the list adapter. Option and per-item action dialogs lead to rename, delete and item changes. A
 * successful save or update reloads the detail, so playlistData is replaced by the loaded copy
 * each time. The dialogs are built in onViewCreated and, being lateinit, must exist before
 * onLoadData wires their callbacks.
 */
package com.obtefen.police.mvvm.view.favorite

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.PlaylistViewModel
import app.core.compat.getParcelableCompat
import app.core.extension.applyItemSpacing
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import app.dialog.post.FavoriteActionDialog
import app.dialog.post.FavoriteEntityActionDialog
import app.dialog.post.UpdatePlaylistDialog
import app.feed.PostType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.pages.PageState
import app.ui.dialog.BaseBindingChatFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.lists.PlaylistEntityAdapter
import app.ui.lists.PlaylistEntityListener
import app.ui.navigation.Navigation
import chat.dialogs.LoadingDialog
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityFavoriteDetailBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData

class FavoriteDetailActivity : BaseBindingChatFragment<ActivityFavoriteDetailBinding>(),
    PlaylistEntityListener {

    // Resolved on first use from this activity's view model store
    val viewModel: PlaylistViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PlaylistViewModel>()
    }

    /**
     * Assigned in onViewCreated; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playlistEntityAdapter: PlaylistEntityAdapter
    lateinit var favoriteActionDialog: FavoriteActionDialog
    lateinit var favoriteEntityActionDialog: FavoriteEntityActionDialog

    lateinit var updateFavoriteDialog: UpdatePlaylistDialog
    lateinit var loadingDialog: LoadingDialog
    lateinit var confirmDeleteDialog: CommonDialogFragment
    /**
     * Starts as the intent value and is replaced by pageState.data.info on every Loaded state, so
     * later dialogs and reloads use the latest loaded playlist.
     */
    var playlistData: PlaylistData? = null

    companion object {
        /**
         * Passed as the first argument of every showToast call in this class.
         */
        private const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPlaylistEntities()
    }

    override fun onViewCreated() {
        playlistEntityAdapter = PlaylistEntityAdapter(this)
        // Each dialog is given supportFragmentManager as hostFragmentManager before any showSafely
        // call here.
        favoriteActionDialog = FavoriteActionDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        favoriteEntityActionDialog = FavoriteEntityActionDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        updateFavoriteDialog = UpdatePlaylistDialog().apply {
            hostFragmentManager = supportFragmentManager
        }
        confirmDeleteDialog = CommonDialogFragment().apply {
            hostFragmentManager = supportFragmentManager
            configureFromResources(
                titleRes = R.string.playlist_delete_playlist,
                contentRes = R.string.playlist_delete_playlist_content,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = R.string.common_cancel
            )
        }
    }

    override fun onLoadData() {
        onThrottledClick(binding.ivBack) {
            isBackPressEnabled()
        }
        onThrottledClick(binding.ivOptions) {
            // Set on every click, so the dialog gets the playlist as last loaded rather than the
            // one from the intent.
            favoriteActionDialog.playlist = playlistData
            favoriteActionDialog.showSafely()
        }
        // The rename callback passes whichever playlist the action dialog emits on to the update
        // dialog.
        favoriteActionDialog.onChangeName = {
            updateFavoriteDialog.playlistData = it
            updateFavoriteDialog.showSafely()
        }

        favoriteActionDialog.onDeleteClick = {
            confirmDeleteDialog.showSafely()
        }
        // A missing playlist sends an empty id to deletePlaylist instead of skipping the call.
        confirmDeleteDialog.onPositiveCallback = {
            val playlistId = playlistData?.playListId ?: ""
            viewModel.deletePlaylist(playlistId)
        }
    }

    override fun onPrepareBinding() {
        // If the extra is absent, playlistData stays null and loads use an empty id.
        playlistData = intent.getParcelableCompat("intent_playlist_data", PlaylistData::class.java)
    }

    override fun onSetupListeners() {
        // A span count of 1 makes the grid a single column.
        binding.rvPlaylistEntity.useGridLayoutManager(1)
        binding.rvPlaylistEntity.adapter = playlistEntityAdapter
        binding.rvPlaylistEntity.applyItemSpacing(
            endSpace = 15,
            paddingStart = 15,
            paddingTop = 10,
            paddingEnd = 15,
            paddingBottom = 10
        )
    }

    override fun onPostCreate() {
        // Loaded fills the header and list from one response. For example, isPrivate true shows
        // the badge, and false sets it to GONE so it takes no space. Failed leaves the list as it
        // was, shows the message and calls isBackPressEnabled.
        viewModel.playlistEntityResponse.observe(this) { pageState ->
            when (pageState) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    playlistData = pageState.data.info
                    binding.tvPlaylistName.text = pageState.data.info.name
                    binding.llPrivatePlaylistBadge.visibility =
                        if (pageState.data.info.isPrivate) View.VISIBLE else View.GONE
                    binding.tvCount.text =
                        getString(R.string.playlist_favorite_item_count, pageState.data.count)
                    playlistEntityAdapter.submitList(pageState.data.data)
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    showToast(NO_FLAGS, this@FavoriteDetailActivity, pageState.message)
                    isBackPressEnabled()
                }
            }
        }

        viewModel.createResult.observe(this) {
            when (it) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    showToast(NO_FLAGS, this@FavoriteDetailActivity, it.message)
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    isBackPressEnabled()
                }
            }
        }
        // Loading is ignored, so item saves show no loading dialog of their own. Only a Loaded
        // result triggers a full reload, and that reload shows the loading dialog through
        // playlistEntityResponse.
        viewModel.itemSaveState.observe(this) { state ->
            when (state) {
                is PageState.Loading -> Unit

                is PageState.Failed -> {
                    showToast(NO_FLAGS, this, state.message)
                }

                is PageState.Loaded -> {
                    loadPlaylistEntities()
                }
            }
        }
        // Same handling as itemSaveState: an update refreshes the screen only once it succeeds.
        viewModel.updateResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> Unit

                is PageState.Failed -> {
                    showToast(NO_FLAGS, this, state.message)
                }

                is PageState.Loaded -> {
                    loadPlaylistEntities()
                }
            }
        }
    }

    /**
     * Only Post entries open comments; other types do nothing. A null post gives an empty category
     * and is treated as anonymous, because isAnonymous falls back to true.
     */
    override fun onPostClick(playlistEntityData: PlaylistEntityData) {
        val paramId = playlistEntityData.paramId
        when (playlistEntityData.type) {
            PostType.Post -> Navigation.navigator.openComments(
                this,
                playlistEntityData.post?.category ?: "",
                paramId,
                playlistEntityData.post?.isAnonymous ?: true,
            )

            else -> Unit
        }
    }

    /**
     * Both the current playlist and the tapped entry are set before the dialog is shown, so it
     * holds both when it opens.
     */
    override fun showEntityActions(playlistEntityData: PlaylistEntityData) {
        favoriteEntityActionDialog.playlist = playlistData
        favoriteEntityActionDialog.entity = playlistEntityData
        favoriteEntityActionDialog.showSafely()
    }

    /**
     * Shared by onCreate and the save and update observers; a null playlistData gives an empty id.
     */
    fun loadPlaylistEntities() {
        val playlistId = playlistData?.playListId ?: ""
        viewModel.playListDetail(playlistId)
    }
}
